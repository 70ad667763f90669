/*
 * Contract for switching a push provider's notification channels on or off, one at a time, all
 * together, or to match the stored preferences.
 */
package com.vallavel.alliance.sys.providers.interfaces.messaging

/**
 * Turns a push provider's notification channels (topics) on and off.
 */
interface NotificationChannelManager {
    fun enableNotificationChannel(channelName: String)
    fun disableNotificationChannel(channelName: String)
    fun changeNotificationChannel(channelId: String, enabled: Boolean)
    fun isChannelEnabled(channelName: String): Boolean
    fun syncAllNotificationChannelsWithPreferences()
    fun enableAllNotificationChannels()
    fun disableAllNotificationChannels()
}
