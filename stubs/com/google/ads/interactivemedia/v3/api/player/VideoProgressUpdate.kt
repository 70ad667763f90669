// Stand-in for the IMA SDK's VideoProgressUpdate (com.google.ads.interactivemedia.v3), not served
// by any registry: an ad's position and duration, in seconds.
package com.google.ads.interactivemedia.v3.api.player

class VideoProgressUpdate(currentTimeMs: Long, durationMs: Long) {
    val currentTime: Float = currentTimeMs / 1000f
    val duration: Float = durationMs / 1000f

    companion object {
        /** No ad is playing, so there is no position to tell. */
        @JvmField
        val VIDEO_TIME_NOT_READY = VideoProgressUpdate(-1L, -1L)
    }
}
