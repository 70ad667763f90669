/*
 * Specializes MediaViewModel for galleries by setting the inherited mSubscriptionName to the
 * string form of MediaType.gallery during construction.
 */
package com.vallavel.alliance.components.media.galleries

import com.vallavel.alliance.components.media.MediaViewModel
import com.vallavel.alliance.content.type.MediaType

class GalleryViewModel : MediaViewModel() {

    init {
        mSubscriptionName = MediaType.gallery.toString()
    }
}
