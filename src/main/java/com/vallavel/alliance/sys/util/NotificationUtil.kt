/*
 * Keeps the notification opt-in flag, push topic subscriptions and the Android main notification
 * channel in step with stored preferences. Preferences go through PreferenceUtil, channel and
 * topic changes go through ProviderManager.mainNotificationProvider's notificationChannelManager
 * and are skipped when either is null, and opt-in changes are reported by dispatching
 * NotificationSwitchAction to CoreModule.mainStore on the main thread. The PUSH_PROVIDER string
 * picks the behaviour: "rover" relies on the stored flag, while "firebase" also uses language
 * topics, the system channel and a settings dialog. Incoming push payloads are only logged.
 */
package com.vallavel.alliance.sys.util

import android.app.NotificationManager
import android.content.Context
import android.content.Context.NOTIFICATION_SERVICE
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.extensions.getNotificationChannelByPreferenceKey
import com.vallavel.alliance.data.models.configuration.NotificationChannel
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.redux.actions.NotificationSwitchAction
import com.vallavel.alliance.sys.util.android.DialogUtils
import com.google.firebase.messaging.RemoteMessage
import java.util.Locale
import timber.log.Timber

object NotificationUtil {

    /**
     * Example: with no unified key and one legacy channel preference set to true, this returns
     * true and stores true; with no legacy keys it stores false.
     */
    fun getNotificationsStatus(): Boolean {
        // Try newer unified key first
        return if (PreferenceUtil.contains("preference_notifications_enabled")) {
            PreferenceUtil.getBoolean("preference_notifications_enabled")
        } else {
            // Backwards-compat: infer from legacy per-channel keys
            val inferred = getNotificationsStatusLegacy()
            // Migrate value to the new unified key to avoid repeated computation
            PreferenceUtil.put("preference_notifications_enabled", inferred)
            inferred
        }
    }

    /**
     * The release arrives through a callback, so tracking may run after this returns; only
     * exceptions thrown while requesting it are caught. With trackOnlyEnabled, channels whose
     * preference is false or absent are skipped.
     */
    fun trackNotificationForAllChannels(enabled: Boolean, cameFrom: String, trackOnlyEnabled: Boolean = false) {
        try {
            AppPersonaProvider.getAppStoreRelease(callback = { release ->
                release.notificationChannels?.let { channels ->
                    for (channel in channels) {
                        if (channel.providerKey.isNotEmpty()) {
                            if (!trackOnlyEnabled || PreferenceUtil.getBoolean(channel.getPreferenceKey(), false)) {
                                trackNotification(enabled, channel.getPreferenceKey())
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            Timber.w("There was a problem tracking notification channels")
        }
    }

    /**
     * Uses the first channel in the current release with a matching preference key; an unknown key
     * or missing list only logs a warning.
     */
    fun trackNotification(enabled: Boolean, preferenceKey: String) {
        val channel = AppPersonaProvider.appStoreRelease.notificationChannels?.firstOrNull { it.getPreferenceKey() == preferenceKey }
        channel?.let {
            trackNotification(
                channel = channel,
                enabled = enabled,
            )
        } ?: run {
            Timber.w("There was a problem tracking notification channel")
        }
    }

    /**
     * The channel's providerKey becomes the action id and its displayName the title.
     */
    private fun trackNotification(channel: NotificationChannel, enabled: Boolean) {
        CoreModule.mainStore.dispatchMainThread(NotificationSwitchAction(
            id = channel.providerKey,
            title = channel.displayName,
            optIn = enabled,
        ))
    }

    /**
     * True if any preference returned for the "preference_notification_channel" filter holds
     * Boolean true; non-Boolean values and an empty result give false.
     */
    private fun getNotificationsStatusLegacy(): Boolean {
        var notificationsEnabled = false
        PreferenceUtil.filterPreferences(
            "preference_notification_channel")
            .forEach {
                if (it.value is Boolean && it.value == true) {
                    notificationsEnabled = true
                }
            }
        return notificationsEnabled
    }

    /**
     * Applies the stored value for key (false if absent) at the provider and reports it. An
     * unknown key does nothing; a channel with an empty providerKey is reported but not changed at
     * the provider.
     */
    fun updateAndTrackNotificationChannelState(key: String) {
        val notificationsIsEnabled = PreferenceUtil.getBoolean(key, false)
        val appStoreRelease = AppPersonaProvider.appStoreRelease
        val channel = appStoreRelease.getNotificationChannelByPreferenceKey(key)
        if (channel != null) {
            if (channel.providerKey.isNullOrEmpty().not()) {
                ProviderManager.mainNotificationProvider?.notificationChannelManager?.changeNotificationChannel(
                    channelId = channel.providerKey,
                    enabled = notificationsIsEnabled
                )
            }

            NotificationUtil.trackNotification(
                channel = channel,
                enabled = notificationsIsEnabled,
            )
        }
    }

    fun logNotificationFromRemoteMessage(message: RemoteMessage) {
        // The linked map keeps insertion order, so fields log in this fixed sequence; absent
        // values log as "null".
        val data = linkedMapOf<String, String?>()
        data["title"] = message.notification?.title
        data["body"] = message.notification?.body
        data["deeplink"] = message.data["deeplink"]
        data["google.message_id"] = message.messageId
        data["collapse_key"] = message.collapseKey
        data["google.sent_time"] = message.sentTime.toString()
        logNotificationData(data = data)
    }

    fun logNotificationFromBundle(bundle: Bundle) {
        val data = linkedMapOf<String, String?>()
        data["deeplink"] = bundle.getString("deeplink")
        data["google.message_id"] = bundle.getString("google.message_id")
        data["google.sent_time"] = bundle.getString("google.sent_time")
        logNotificationData(data = data)
    }

    /**
     * One Timber info line per entry, as "key - value".
     */
    private fun logNotificationData(data: Map<String, String?>) {
        val iterator: Iterator<String> = data.keys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            Timber.i("$key - ${data[key].toString()}")
        }
    }

    /**
     * Resyncs all notification channels with the stored preferences once the user has seen the app intro.
     */
    fun checkIfShouldResyncNotificationChannels() {
        // The flag defaults to false, so nothing is resynced until it is stored as true.
        val hasUserSeenAppIntro = PreferenceUtil.getBoolean("has_user_seen_appintro", false)
        if (!hasUserSeenAppIntro) {
            return
        }

        ProviderManager.mainNotificationProvider?.notificationChannelManager?.syncAllNotificationChannelsWithPreferences()
    }

    fun updateFavoritePersonaTopicIfNeeded(newPersona: Persona) {
        // Only releases with a "favorite_persona_selector" component have a favorite topic. The
        // stored favorite arrives asynchronously; its topic is disabled when its lookupKey differs
        // from the new persona's and the new one is always enabled, so reselecting the same
        // persona only re-enables it.
        val favoriteComponent = AppPersonaProvider.appStoreRelease.component("favorite_persona_selector")
        if (favoriteComponent != null) {
            AppPersonaProvider.getFavoritePersona(
                callback = favoritePersonaTopicUpdate(newPersona)
            )
        }
    }

    /**
     * Gets the favorite persona as it was: its topic is turned off and the new favorite's on.
     */
    private fun favoritePersonaTopicUpdate(newPersona: Persona): (Persona) -> Unit = { oldPersona ->
        val channels = ProviderManager.mainNotificationProvider?.notificationChannelManager
        if (oldPersona.lookupKey != newPersona.lookupKey) channels?.disableNotificationChannel(oldPersona.lookupKey)
        channels?.enableNotificationChannel(newPersona.lookupKey)
    }

    /**
     * Topics are "lang-" plus the lowercase language code. Example: stored "en", device "fr" gives
     * "lang-en" disabled, "lang-fr" enabled and "fr" stored. With nothing stored only the current
     * topic is enabled and saved; an unchanged code, "rover" and unknown providers do nothing.
     */
    fun updateLocaleLanguageCodeTopicIfNeeded() {
        val currentLocaleLanguageCode = Locale.getDefault().language.lowercase()
        when (ResourceProvider.getString(R.string.PUSH_PROVIDER)) {
            "rover" -> Unit
            "firebase" -> {
                val previousLocaleLanguageCode = PreferenceUtil.getString("preference_app_push_provider_language", null)
                if (previousLocaleLanguageCode != null) {
                    if (previousLocaleLanguageCode != currentLocaleLanguageCode) {
                        ProviderManager.mainNotificationProvider?.notificationChannelManager?.disableNotificationChannel("lang-$previousLocaleLanguageCode")
                    }
                }

                if (previousLocaleLanguageCode != currentLocaleLanguageCode) {
                    ProviderManager.mainNotificationProvider?.notificationChannelManager?.enableNotificationChannel("lang-$currentLocaleLanguageCode")
                    // update stored preference to new language
                    PreferenceUtil.put("preference_app_push_provider_language", currentLocaleLanguageCode)
                }
            }
        }
    }

    /**
     * Returns true for "rover" and unrecognised providers; for "firebase" it shows the DialogUtils
     * notification dialog and returns false. The inner returns leave the function directly.
     */
    fun handleNotificationsEnabledClick(context: Context?): Boolean {
        return when (ResourceProvider.getString(R.string.PUSH_PROVIDER)) {
            "rover" -> {
                return true
            }
            "firebase" -> {
                DialogUtils.showNotificationDialog(context)
                return false
            }
            else -> true
        }
    }

    /**
     * Runs only on API 26 and newer and only when no channel with the default id exists, so an
     * existing channel is left untouched.
     */
    fun verifyMainChannelSetup(context: Context = CoreModule.appContext) {
        val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(context.getString(R.string.default_notification_channel_id)) == null) {
                createMainNotificationChannel(context)
            }
        }
    }

    /**
     * Importance follows the unified flag, absent counting as enabled: HIGH when on, NONE when
     * off. Below API 26 nothing happens.
     */
    fun createMainNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PreferenceUtil.getBoolean("preference_notifications_enabled", true)) {
                updateMainNotificationChannelWithPriority(context, NotificationManager.IMPORTANCE_HIGH)
            } else {
                updateMainNotificationChannelWithPriority(context, NotificationManager.IMPORTANCE_NONE)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun updateMainNotificationChannelWithPriority(context: Context, priority: Int) {
        val channelId = context.getString(R.string.default_notification_channel_id)
        val channelName = context.getString(R.string.default_notification_channel_description)

        // Creating a channel whose id already exists does not add a second one.
        val channel = android.app.NotificationChannel(
            channelId,
            channelName,
            priority
        )

        val notificationManager =
            context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * "firebase" needs app-level notifications on and, from API 26, a main channel not at
     * IMPORTANCE_NONE; a missing channel gives null importance and counts as enabled. Unknown
     * providers return false.
     */
    fun isMainNotificationChannelEnabled(context: Context = CoreModule.appContext): Boolean {
        val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        when (context.getString(R.string.PUSH_PROVIDER)) {
            "rover" -> return PreferenceUtil.getBoolean("preference_notifications_enabled", true)
            "firebase" -> {
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = notificationManager.getNotificationChannel(ResourceProvider.getString(R.string.default_notification_channel_id))
                    NotificationManagerCompat.from(context).areNotificationsEnabled() &&
                            channel?.importance != NotificationManager.IMPORTANCE_NONE
                } else {
                    NotificationManagerCompat.from(context).areNotificationsEnabled()
                }
            }
        }
        return false
    }

    /**
     * For providers other than "rover", deletes a leftover system channel with id "rover" on API
     * 26 and newer; errors are logged at verbose level and not rethrown.
     */
    fun cleanupNotificationChannelsIfNeeded(context: Context = CoreModule.appContext) {
        try {
            if (ResourceProvider.getString(R.string.PUSH_PROVIDER) != "rover") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    if (notificationManager.getNotificationChannel("rover") != null) {
                        notificationManager.deleteNotificationChannel("rover")
                    }
                }
            }
        } catch (e: Exception) {
            Timber.v("Failed to delete rover notification channel due to an error ${e.message}")
        }
    }
}
