/*
 * A mutable data class that holds the current deep link Uri, component, content item, locked media
 * and photo. Every field defaults to null, and unlike UserState it does not implement StateType.
 */
package com.vallavel.alliance.sys.redux.state

import android.net.Uri
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.content.Photo
import com.vallavel.alliance.data.models.interfaces.IContent

data class ViewState(
  var currentMainDeeplink: Uri? = null,
  var currentComponent: Component? = null,
  var currentContentItem: IContent? = null,
  var currentLockedMedia: Media? = null,
  var currentPhotoItem: Photo? = null,
)
