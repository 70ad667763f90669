/*
 * Bridges Cast session events to at most one ISessionCallbacks held in a shared singleton.
 * ExpandedControlsActivity adds sessionManagerListener on resume and removes it on pause, while
 * setListener and removeListeners swap the single receiver; with none set, events are only logged.
 * Start and resume failures both map to disconnectFromSession, and the starting, resuming and
 * suspended events reach no callback.
 */
package com.vallavel.alliance.components.videoplayer.cast

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

import timber.log.Timber

object SessionManagerManager {
    private var callbacks: ISessionCallbacks? = null

    fun setListener(listener: ISessionCallbacks?) {
        // This replaces any earlier listener rather than adding to a list, so a second caller
        // takes over the events from the first.
        callbacks = listener
    }

    fun removeListeners() {
        callbacks = null
    }

    val sessionManagerListener: SessionManagerListener<CastSession> =
        object : SessionManagerListener<CastSession> {
            override fun onSessionStarted(session: CastSession, sessionId: String) {
                Timber.v("Cast Session Started")
                callbacks?.onSessionStarted(session)
            }

            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                callbacks?.onSessionResumed(session)
            }

            override fun onSessionEnded(session: CastSession, error: Int) {
                Timber.v("Cast Session Ended")
                callbacks?.onSessionEnded()
            }

            override fun onSessionEnding(session: CastSession) {
                Timber.v("Cast Session Ending. Unloading and saving state")
                // Position and duration are cached before the callback runs, so onSessionEnding
                // handlers can already read mCastPosition and mCastDuration.
                CastUtility.prepareUnload(session)
                callbacks?.onSessionEnding(session)
            }

            override fun onSessionResumeFailed(session: CastSession, error: Int) {
                callbacks?.disconnectFromSession()
            }

            override fun onSessionResuming(session: CastSession, sessionId: String) {
                Timber.v("Cast Session Resuming")
            }

            override fun onSessionStartFailed(session: CastSession, error: Int) {
                Timber.w("Cast Session Start Failed with code $error")
                callbacks?.disconnectFromSession()
            }

            override fun onSessionStarting(session: CastSession) {
                Timber.v("Cast session starting")
            }

            override fun onSessionSuspended(session: CastSession, reason: Int) {
                Timber.v("Cast Session Suspended")
            }
        }
}
