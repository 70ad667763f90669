package com.vallavel.alliance.components.videoplayer.cast

import com.google.android.gms.cast.framework.CastSession

/**
 * Cast session events that SessionManagerManager passes on to the screen that is casting.
 */
interface ISessionCallbacks {
    fun onSessionStarted(session: CastSession)
    fun onSessionResumed(session: CastSession)
    fun onSessionEnding(session: CastSession)
    fun onSessionEnded()
    fun disconnectFromSession()
}
