// Stand-in for the IMA SDK's VideoAdPlayer (com.google.ads.interactivemedia.v3), not served by any
// registry: the ad player callbacks the app listens to.
package com.google.ads.interactivemedia.v3.api.player

interface VideoAdPlayer {

    /** Ad playback events; [onError] also tells that no ad will play. */
    interface VideoAdPlayerCallback {
        fun onPlay()
        fun onVolumeChanged(percent: Int)
        fun onPause()
        fun onLoaded()
        fun onResume()
        fun onEnded()
        fun onError()
        fun onBuffering()
    }
}
