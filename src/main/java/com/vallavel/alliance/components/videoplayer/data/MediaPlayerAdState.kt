/*
 * Holds ad name, URL, duration and position for ad playback.
 */
package com.vallavel.alliance.components.videoplayer.data

data class MediaPlayerAdState (
    val adName: String? = null,
    val adUrl: String? = null,
    val duration: Long? = 0,
    val currentPosition: Long? = 0
)
