/*
 * Media view model whose subscription name is the video media type's string form, set once at
 * construction.
 */
package com.vallavel.alliance.components.media.videos

import com.vallavel.alliance.components.media.MediaViewModel
import com.vallavel.alliance.content.type.MediaType

class VideoViewModel : MediaViewModel() {

    init {
        mSubscriptionName = MediaType.video.toString()
    }

}
