package com.vallavel.alliance.host

import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager.RemoteUserInfo
import android.media.session.PlaybackState
import android.os.Process
import android.view.KeyEvent
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Media sessions as the system keeps them, as the host's part: a controller reads the metadata and
 * playback state its session last set (Robolectric's controller holds values of its own), and a
 * media button a controller dispatches reaches its session's callback.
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
        sessions[session.sessionToken] = session
        // kept where the session's own callback checks a media button against its actions
        ReflectionHelpers.setField(session, "mPlaybackState", state)
    }

    companion object {
        val metadatas = HashMap<MediaSession.Token, MediaMetadata?>()
        val sessions = HashMap<MediaSession.Token, MediaSession>()
    }
}

@Implements(MediaController::class)
class HostMediaController : ShadowMediaController() {
    @RealObject private lateinit var controller: MediaController

    @Implementation
    override fun getMetadata() = HostMediaSession.metadatas[controller.sessionToken]

    @Implementation
    override fun getPlaybackState() =
        HostMediaSession.sessions[controller.sessionToken]?.let { ReflectionHelpers.getField<PlaybackState?>(it, "mPlaybackState") }

    @Implementation
    fun dispatchMediaButtonEvent(keyEvent: KeyEvent): Boolean {
        val session = HostMediaSession.sessions[controller.sessionToken] ?: return false
        ReflectionHelpers.callInstanceMethod<Unit>(session, "dispatchMediaButton",
            ClassParameter.from(RemoteUserInfo::class.java, RemoteUserInfo(controller.packageName, Process.myPid(), Process.myUid())),
            ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, keyEvent)))
        return true
    }
}
