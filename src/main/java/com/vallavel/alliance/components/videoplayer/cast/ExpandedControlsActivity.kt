package com.vallavel.alliance.components.videoplayer.cast

import android.os.Bundle
import android.view.Menu

import com.vallavel.alliance.core.R
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity

/** Used to show the Media Controller when casting. */
class ExpandedControlsActivity : ExpandedControllerActivity() {

    /**
     * Stays null until onCreate runs, so the later calls use safe access.
     */
    var mSessionManager: SessionManager? = null

    /**
     * Adds the cast button to the UI
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The cast menu is inflated after super, and returning true makes the menu show.
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.expanded_cast_controller, menu)
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
        return true
    }

    /**
     * Gets a reference for the [SessionManager] to be used when focusing the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken once here, so onResume and onPause add and remove the listener on the same session
        // manager.
        mSessionManager = CastContext.getSharedInstance(this).sessionManager
    }

    /**
     * Establishes that we care about the current Session in SessionManager
     */
    override fun onResume() {
        super.onResume()
        // The shared listener is registered only while this screen is in the foreground. Each add
        // here is paired with the remove in onPause.
        mSessionManager?.addSessionManagerListener(
            SessionManagerManager.sessionManagerListener,
            CastSession::class.java
        )
    }

    /**
     * Removes the listener on the current session in SessionManager
     */
    override fun onPause() {
        super.onPause()
        mSessionManager?.removeSessionManagerListener(
            SessionManagerManager.sessionManagerListener,
            CastSession::class.java
        )
    }
}
