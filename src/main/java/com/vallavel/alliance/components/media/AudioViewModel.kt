/*
 * Media view model whose subscription name defaults to the audio media type.
 */
package com.vallavel.alliance.components.media

import com.vallavel.alliance.content.type.MediaType

class AudioViewModel : MediaViewModel(){

    init {
        // Default MediaType
        mSubscriptionName = MediaType.audio.toString()
    }

}
