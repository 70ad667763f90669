/*
 * Routes FCM token refreshes and incoming messages to receivers grouped by integer priority. Every
 * receiver gets token refreshes, while a message goes only to the first receiver that claims it.
 * That receiver may still be suppressed by the notification preference.
 */
package com.vallavel.alliance.sys.providers

import com.vallavel.alliance.sys.providers.interfaces.messaging.FirebaseMessageReceiver
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.google.firebase.messaging.RemoteMessage

/**
 * Manages FirebaseMessageReceiver instances and handles routing of any related FCM events
 * for token refresh or remote message.
 */
object FCMProviderManager {

    private const val DEFAULT_PRIORITY = 100
    /**
     * A sorted map iterates keys in ascending order, so smaller priority numbers are consulted
     * first.
     */
    private val mFCMReceivers = sortedMapOf<Int, MutableList<FirebaseMessageReceiver>>()

    fun registerReceiver(receiver: FirebaseMessageReceiver) = registerReceiverWithPriority(DEFAULT_PRIORITY, receiver)

    fun registerReceiverWithPriority(priority: Int, receiver: FirebaseMessageReceiver) {
        if (!mFCMReceivers.containsKey(priority)) {
            mFCMReceivers[priority] = mutableListOf()
        }

        // Registering the same receiver twice at one priority is ignored, but registering it at
        // another priority adds a second entry.
        if (mFCMReceivers[priority]?.contains(receiver) == false) {
            mFCMReceivers[priority]?.add(receiver)
        }
    }

    fun tokenRefreshed(token: String) {
        mFCMReceivers.forEach { (_, receivers) ->
            receivers.forEach { it.onTokenRefresh(token) }
        }
    }

    fun messageReceived(message: RemoteMessage) {
        // Only the first receiver, by priority, that can handle the message gets it
        priorities@ for ((_, receivers) in mFCMReceivers) {
            for (receiver in receivers) {
                if (receiver.canHandleMessage(message)) {
                    if (shouldAllowNotification(receiver)) {
                        receiver.onMessageReceived(message)
                    }

                    // Leaves both loops even when the notification was suppressed, so a claimed
                    // message never falls through to later receivers.
                    break@priorities
                }
            }
        }
    }

    private fun shouldAllowNotification(receiver: FirebaseMessageReceiver): Boolean {
        return if (receiver.shouldRespectNotificationToggle()) {
            // Treated as enabled when the preference was never stored.
            PreferenceUtil.getBoolean("preference_notifications_enabled", true)
        } else {
            true
        }
    }
}
