package com.vallavel.alliance.host

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession

/**
 * Media sessions as the system keeps them, as the host's part: a controller reads the metadata and
 * playback state its session last set (Robolectric's controller holds values of its own).
 */
@Implements(MediaSession::class)
class HostMediaSession : ShadowMediaSession() {
    @RealObject private lateinit var session: MediaSession

    @Implementation
    fun setMetadata(metadata: MediaMetadata?) {
        metadatas[session.sessionToken] = metadata
    }

    @Implementation
    fun setPlaybackState(state: PlaybackState?) {
        states[session.sessionToken] = state
    }

    companion object {
        val metadatas = HashMap<MediaSession.Token, MediaMetadata?>()
        val states = HashMap<MediaSession.Token, PlaybackState?>()
    }
}

@Implements(MediaController::class)
class HostMediaController : ShadowMediaController() {
    @RealObject private lateinit var controller: MediaController

    @Implementation
    override fun getMetadata() = HostMediaSession.metadatas[controller.sessionToken]

    @Implementation
    override fun getPlaybackState() = HostMediaSession.states[controller.sessionToken]
}
