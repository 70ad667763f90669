package com.vallavel.alliance.sys.providers.interfaces.messaging

/**
 * Callback interface to receive unread notification count updates.
 */
interface NotificationCountCallback {
    /**
     * Called when the unread notification count has been retrieved.
     * @param count the unread notification count.
     */
    fun onUnreadNotificationCountChanged(count: Int): Unit
}
