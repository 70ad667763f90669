/*
 * Holds toolbar state: whether the logo or the title shows, with the logo URL and title text kept
 * in LiveData and read back as plain values.
 */
package com.vallavel.alliance.components.actionbar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ActionbarViewModel : ViewModel() {

  enum class ToolbarState {
    LOGO,
    TITLE
  }

  var toolbarState : ToolbarState = ToolbarState.LOGO

  private var liveUrlData : MutableLiveData<String?> = MutableLiveData()
  private var liveTextData : MutableLiveData<String?> = MutableLiveData()

  var url: String? = liveUrlData.value

  fun getLiveUrl(): String? {
    return liveUrlData.value
  }

  fun getLiveText(): String? {
    return liveTextData.value
  }

  /**
   * Returns this so calls can be chained with setupToolbarText; assigning value must happen on the
   * main thread.
   */
  fun setLogoUrl(url: String): ActionbarViewModel {
    liveUrlData.value = url
    return this
  }

  fun setupToolbarText(text: String): ActionbarViewModel {
    liveTextData.value = text
    return this
  }
}
