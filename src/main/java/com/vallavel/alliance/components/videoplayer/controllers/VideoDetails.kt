/*
 * Holds the settings for one video to play: its URL, its ad URL and its flags.
 */
package com.vallavel.alliance.components.videoplayer.controllers

data class VideoDetails(
    var url: String? = null,
    val autoPlay: Boolean = true,
    var isLive: Boolean = false,
    var adUrl: String? = null,
    var title: String? = null
)
