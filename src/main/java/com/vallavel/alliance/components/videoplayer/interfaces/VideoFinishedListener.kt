package com.vallavel.alliance.components.videoplayer.interfaces

/**
 * Told when the video player reaches the end of the video.
 */
interface VideoFinishedListener {
    fun onVideoFinished()
}
