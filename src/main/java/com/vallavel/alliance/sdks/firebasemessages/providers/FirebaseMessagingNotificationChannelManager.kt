/*
 * Maps the app's notification channels onto Firebase Cloud Messaging topics: enabling a channel
 * subscribes to a topic and disabling it unsubscribes. changeNotificationChannel resolves a
 * channel from either a preference key or a provider key, and in both cases it uses the channel's
 * providerKey as the topic name. Names that resolve to no channel are ignored. The full sync first
 * runs the base sync and then reapplies each configured channel's stored preference. Next it
 * subscribes to the favorite persona's channel when the "favorite_persona_selector" component
 * exists, and last it updates the locale language topic.
 */
package com.vallavel.alliance.sdks.firebasemessages.providers

import android.content.Context
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.extensions.getNotificationChannelByPreferenceKey
import com.vallavel.alliance.data.extensions.getNotificationChannelByProviderKey
import com.vallavel.alliance.sys.providers.AdeptNotificationChannelManager
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.google.firebase.messaging.FirebaseMessaging

class FirebaseMessagingNotificationChannelManager(c: Context) : AdeptNotificationChannelManager(c) {

    override fun changeNotificationChannel(channelName: String, enabled: Boolean) {
        // A name containing "preference_notification_channel" is looked up as a preference key,
        // and any other name is looked up as a provider key.
        val notificationChannel = if (channelName.contains("preference_notification_channel")) {
            AppPersonaProvider.appStoreRelease.getNotificationChannelByPreferenceKey(channelName)
        } else {
            AppPersonaProvider.appStoreRelease.getNotificationChannelByProviderKey(channelName)
        }

        notificationChannel?.run {
            if (enabled) {
                enableNotificationChannel(this.providerKey)
            } else {
                disableNotificationChannel(this.providerKey)
            }
        }
    }

    override fun syncAllNotificationChannelsWithPreferences() {
        super.syncAllNotificationChannelsWithPreferences()

        // Sync each configured notification channel with its stored preference
        AppPersonaProvider.appStoreRelease.notificationChannels?.forEach {
            // A preference that was never stored counts as true, so channels with no stored value
            // get subscribed.
            changeNotificationChannel(it.getPreferenceKey(), PreferenceUtil.getBoolean(it.getPreferenceKey(), true))
        }

        // Subscribe to the favorite persona's channel
        val config = ComponentProvider.releaseComponent("favorite_persona_selector")
        if (config != null) {
            // The persona's lookupKey goes through changeNotificationChannel, so it is subscribed
            // only if it matches a configured channel.
            AppPersonaProvider.getFavoritePersona { favoritePersona ->
                changeNotificationChannel(favoritePersona.lookupKey, true)
            }
        }

        // Update the locale language code topic if needed
        NotificationUtil.updateLocaleLanguageCodeTopicIfNeeded()
    }

    override fun enableNotificationChannel(channelName: String) {
        // subscribeToTopic returns a Task that is not awaited here, so the subscription finishes
        // asynchronously.
        FirebaseMessaging.getInstance().subscribeToTopic(channelName)
    }

    override fun disableNotificationChannel(channelName: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(channelName)
    }
}
