/*
 * Enumerates media player states, with an ad phase and a content phase, plus NO_OP and INIT.
 */
package com.vallavel.alliance.constants

enum class MediaPlayerState {
    NO_OP,
    INIT,
    START,
    AD_LOADING,
    AD_STARTED,
    AD_PLAYING,
    AD_PAUSED,
    AD_SKIPPED,
    AD_COMPLETE,
    CONTENT_START,
    CONTENT_PLAY,
    CONTENT_PAUSE,
    CONTENT_COMPLETE,
    CONTENT_END
}
