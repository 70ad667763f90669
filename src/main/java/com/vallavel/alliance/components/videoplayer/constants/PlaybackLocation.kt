package com.vallavel.alliance.components.videoplayer.constants

/**
 * Where the video is being played: on the local player or on a remote device.
 */
enum class PlaybackLocation  {
    LOCAL,
    REMOTE
}
