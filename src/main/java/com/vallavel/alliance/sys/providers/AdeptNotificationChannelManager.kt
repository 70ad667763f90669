package com.vallavel.alliance.sys.providers

import android.content.Context

import androidx.preference.PreferenceManager

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.providers.interfaces.messaging.NotificationChannelManager
import com.vallavel.alliance.sys.util.PreferenceUtil

import timber.log.Timber

/**
 * Default notification channel manager.
 * It provides a way to enable or disable notification
 * channels and to keep them in sync with the stored preferences.
 */
open class AdeptNotificationChannelManager(c: Context): NotificationChannelManager {

    /**
     * The application context, captured from the given context.
     */
    protected val mContext: Context = c.applicationContext

    /**
     * Enables a notification channel.
     *
     * Under the hood, this simply calls changeNotificationChannel with
     * enabled -> true
     */
    override fun enableNotificationChannel(channelName: String) {
        // Ignore empty channel names
        if (channelName.isNotEmpty()) {
            changeNotificationChannel(channelName, true)
        }
    }

    /**
     * Disables a notification channel.
     *
     * Under the hood, this simply calls changeNotificationChannel with
     * enabled -> false
     */
    override fun disableNotificationChannel(channelName: String) {
        // Ignore empty channel names
        if (channelName.isNotEmpty()) {
            changeNotificationChannel(channelName, false)
        }
    }

    /**
     * Enables/Disables a notification channel.
     *
     * Override this method in component Notification Channel Managers
     * @param channelName the name of the channel you wish to change.
     * @param enabled the enabled state of the channel.
     */
    override fun changeNotificationChannel(channelName: String, enabled: Boolean) {
        // The default implementation does nothing.
    }

    /**
     * Returns the stored enabled state for a notification channel,
     * defaulting to enabled.
     */
    override fun isChannelEnabled(channelName: String): Boolean {
        return PreferenceUtil.getBoolean(channelName, true)
    }

    /**
     * Synchronizes all channel states from preferences
     */
    override fun syncAllNotificationChannelsWithPreferences() {
        try {
            AppPersonaProvider.getAppStoreRelease { appRelease ->
                appRelease.notificationChannels?.forEach {
                    changeNotificationChannel(it.providerKey, PreferenceUtil.getBoolean(it.getPreferenceKey(), true))
                }
            }
        } catch (e: Exception) {
            Timber.w("There was a problem syncing all notification channels")
        }
    }

    /**
     * Disables all channels regardless of current settings.
     */
    override fun disableAllNotificationChannels() {
        updateAllNotificationChannels(false)
    }

    /**
     * Enables all channels regardless of current settings.
     */
    override fun enableAllNotificationChannels() {
        updateAllNotificationChannels(true)
    }

    /**
     * Enables/Disables all channels regardless of current settings.
     * Loops through the channels and persists the preference.
     */
    private fun updateAllNotificationChannels(enabled: Boolean) {
        try {
            AppPersonaProvider.getAppStoreRelease { appRelease ->
                val prefs = PreferenceManager.getDefaultSharedPreferences(mContext).edit()

                appRelease.notificationChannels?.forEach {
                    prefs.putBoolean(it.getPreferenceKey(), enabled)
                    changeNotificationChannel(it.providerKey, enabled)
                }

                prefs.apply()
            }
        } catch (e: Exception) {
            Timber.w("There was a problem update all notification channels. enabled: $enabled")
        }
    }
}
