/*
 * Supplies the Cast framework's global options: which receiver application to launch and how media
 * notifications and expanded controls behave. Both the notification's tap target and the expanded
 * controller point at ExpandedControlsActivity, so either entry point opens the same screen.
 */
package com.vallavel.alliance.components.videoplayer.cast

import android.content.Context

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        val buttonActions = mutableListOf<String>()
        buttonActions.add(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK)
        buttonActions.add(MediaIntentReceiver.ACTION_STOP_CASTING)
        val appId = "CC1AD845"
        // The int array lists indices into buttonActions to show in the compact notification; 1
        // selects ACTION_STOP_CASTING, so the compact view shows only the stop button.
        val notificationOptions = NotificationOptions.Builder()
            .setActions(buttonActions, intArrayOf(1))
            .setTargetActivityClassName(
                ExpandedControlsActivity::class.java.name
            ).build()
        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(
                ExpandedControlsActivity::class.java.name
            ).build()
        return CastOptions.Builder().setReceiverApplicationId(appId)
            .setCastMediaOptions(mediaOptions).build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        // Null means no session types are added beyond the default Cast session.
        return null
    }

    companion object {
        /* spellchecker: disable */
        const val CUSTOM_NAMESPACE = "urn:x-cast:custom_namespace"
        /* spellchecker: enable */
    }
}
