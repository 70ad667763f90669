package com.vallavel.alliance.sys.providers.interfaces.messaging

import com.vallavel.alliance.sys.providers.interfaces.ProviderBase
import com.google.firebase.messaging.RemoteMessage

/**
 * Interface for Firebase cloud messaging event receiver callbacks and interactions.
 */
interface FirebaseMessageReceiver : ProviderBase {
    /**
     * Triggered when Firebase receives a remote message.
     * @param message the remote message that was received.
     * @see RemoteMessage
     */
    fun onMessageReceived(message: RemoteMessage): Unit

    /**
     * Triggered when Firebase has refreshed a registration token.
     * @param token the new Firebase token.
     */
    fun onTokenRefresh(token: String): Unit

    /**
     * Returns whether this instance should respect the notification enable/disable setting of the app.
     */
    fun shouldRespectNotificationToggle(): Boolean = true

    /**
     * Returns whether this instance should be able to receive a particular Firebase message.
     * @param message the remote message.
     */
    fun canHandleMessage(message: RemoteMessage): Boolean = true
}
