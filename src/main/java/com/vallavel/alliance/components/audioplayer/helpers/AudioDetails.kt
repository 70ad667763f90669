package com.vallavel.alliance.components.audioplayer.helpers

/**
 * The audio the player holds: what plays (url, live or on demand) and what the screens show.
 */
class AudioDetails(
    val id: String,
    val title: String?,
    val imageUrl: String?,
    val url: String,
    val isLive: Boolean = false
) {
    /**
     * The deep link that opened the player for this audio.
     */
    var deepLink: String? = null
}
