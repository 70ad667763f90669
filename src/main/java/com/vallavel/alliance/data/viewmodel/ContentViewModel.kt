package com.vallavel.alliance.data.viewmodel

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.sys.providers.UriProvider
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import timber.log.Timber

abstract class ContentViewModel : ViewModel() {
    var filterKey = MutableLiveData("")

    /**
     * This should be called only to update the filter key.
     * Updating results is taken care of by the observers attached in [addInternalDataObserver]
     * and is done in [recomputeResultList].
     */
    open fun setFilterKey(key: String) {
        filterKey.value = key
    }


    open fun setComponent(cpt: Component) {
        // Store the component first so that loadConfigurations overrides and later loadData calls
        // can read mComponent.
        mComponent = cpt
        loadConfigurations(cpt)
    }
    // keep a list of data and filter here and apply the whole filtering to compute results
    // list of data is send to the UI so only data change should be processed internally
    // to recompute results
    abstract fun loadData(skipCache: Boolean = false)
    abstract fun addInternalDataObserver(observer: LifecycleOwner)
    abstract fun recomputeResultList()
    protected open fun loadConfigurations(component: Component) {
        // A component without "on_tap_deeplink" gets an empty deeplink instead of null.
        deeplink = component.getStringConfigurationOrNull("on_tap_deeplink") ?: ""
    }
    var mComponent: Component? = null
        protected set
    protected var mSubscriptionName = ""
    var deeplink = ""
    var results = MutableLiveData<List<Any>>()
    var mCurrentItem: IContent? = null
    fun getComponent():Component? {
        return mComponent
    }
    open fun refresh() {
        // true skips the cache, so a refresh goes to the network first.
        loadData(true)
    }

    var onClickDeepLink = MutableLiveData<Uri?>()

    open fun cachePolicy(skipCache: Boolean): FetchPolicy {
        // NetworkFirst tries the network before the cache. CacheAndNetwork can emit a cached
        // result and then a network result.
        return if (skipCache) {
            FetchPolicy.NetworkFirst
        } else {
            FetchPolicy.CacheAndNetwork
        }
    }

    open fun handleItemClick(item: Any) {
        if (item is IContent) {
            val className = item::class.java.simpleName
            // The item is keyed by its runtime simple class name when the deeplink is filled in.
            val itemMap = hashMapOf(className to item)
            val uri = UriProvider.parseUri(deeplink, itemMap)
            val finalUri = UriProvider.addIsDetailQueryParam(uri)
            Timber.i("finalUri for item of class $className: $finalUri")
            // Set before posting so observers of onClickDeepLink can read the clicked item. Items
            // that are not IContent are ignored.
            mCurrentItem = item
            onClickDeepLink.postValue(finalUri)
        }
    }

}
