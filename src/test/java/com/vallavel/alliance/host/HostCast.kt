package com.vallavel.alliance.host

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/**
 * Google Cast as the host has it: no device is ever found. The served framework's CastContext
 * loads its module from Play services, which is not here; these stand in for the parts the app calls.
 */
@Implements(CastContext::class)
class HostCastContext {
    @Implementation
    fun getSessionManager(): SessionManager = sessions

    @Implementation
    fun getCastState() = CastState.NO_DEVICES_AVAILABLE

    companion object {
        val sessions: SessionManager by lazy { Shadow.newInstanceOf(SessionManager::class.java) }
        private val context: CastContext by lazy { Shadow.newInstanceOf(CastContext::class.java) }

        @JvmStatic
        @Implementation
        fun getSharedInstance(context: Context): CastContext = this.context
    }
}

/** No session: listeners are kept, and none is ever called. */
@Implements(SessionManager::class)
class HostSessionManager {
    val listeners = ArrayList<SessionManagerListener<*>>()

    @Implementation
    fun getCurrentCastSession(): CastSession? = null

    @Implementation
    fun <T : Session> addSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) {
        listeners.add(listener)
    }

    @Implementation
    fun <T : Session> removeSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) {
        listeners.remove(listener)
    }
}

/** The cast buttons get no route selector: with no device they stay hidden. */
@Implements(CastButtonFactory::class)
class HostCastButtonFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun setUpMediaRouteButton(context: Context, button: MediaRouteButton) {}

        @JvmStatic
        @Implementation
        fun setUpMediaRouteButton(context: Context, menu: Menu, id: Int): MenuItem? = null
    }
}
