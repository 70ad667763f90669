package com.vallavel.alliance.sys.providers.interfaces.messaging

import com.vallavel.alliance.sys.providers.interfaces.ProviderBase
import com.vallavel.alliance.sys.providers.interfaces.VersionableProvider

import java.util.ArrayList

/**
 * Interface for notification services that are Firebase sink providers.
 */
interface PushProvider : FirebaseMessageReceiver, ProviderBase, VersionableProvider {
    /**
     * Returns/sets whether this notification provider should be considered the main provider in the situation of there being
     * multiple instances of this interface being registered at the same time.
     */
    var isMainProvider: Boolean

    /**
     * Returns the manager instance for Android notification channels.
     */
    var notificationChannelManager: NotificationChannelManager?

    /**
     * Retrieves the unread notification count and returns the result via the callback provided.
     */
    fun getUnreadNotificationCount(callback: NotificationCountCallback): Unit

    /**
     * Notifies the provider that the user wishes to mark all notifications as being read.
     */
    fun markAllNotificationsAsRead(): Unit

    /**
     * Notifies the provider that the given permissions have been granted.
     */
    fun onPermissionsGranted(permissions: ArrayList<String>): Unit
}
