/*
 * Base view model exposing an item list, a click handler and LiveData that carries deep links for
 * item clicks.
 */
package com.vallavel.alliance.data.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class ConfigViewModel : ViewModel() {
    var onClickDeepLink = MutableLiveData<Uri?>()
    abstract val itemList: List<Any>
    abstract fun handleItemClick(item: Any)
}
