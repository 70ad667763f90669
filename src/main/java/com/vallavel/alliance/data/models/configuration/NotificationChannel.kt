/*
 * Maps a GraphQL notification-channel fragment into a plain mutable model and builds the key for
 * the channel's stored preference. The `box` method returns null unless it gets the expected
 * channel type with a non-null fragment, and fills missing fields with defaults.
 */
package com.vallavel.alliance.data.models.configuration

import com.vallavel.alliance.config.fragment.AppReleaseFragment

class NotificationChannel {
    var id: String? = null
    var providerKey = ""
    var groupByKey: String? = null
    var position: Int = 0
    var displayName: String = ""

    companion object {
        /**
         * The mapping from the graphql result to convenient models
         */
        @JvmStatic
        fun box(pItem: Any?): NotificationChannel? {
            var channel: NotificationChannel? = null
            if (pItem is AppReleaseFragment.Notification_channel) {
                val channelModel = pItem.notificationChannelFragment
                if (channelModel != null) {
                    channel = NotificationChannel()
                    // After `box`, id is never null; a missing id becomes "", which also affects
                    // the preference key.
                    channel.id = channelModel.id ?: ""
                    channel.providerKey = channelModel.provider_key ?: ""
                    channel.groupByKey = channelModel.group_by_key
                    // A missing position becomes 100, not the field's initial 0.
                    channel.position = channelModel.position ?: 100
                    channel.displayName = channelModel.label ?: ""
                }
            }
            return channel
        }
    }

    /**
     * @return The key under which this channel's preference is stored
     */
    fun getPreferenceKey(): String {
        // If id is null, the template renders it as "null".
        return "preference_notification_channel_$id"
    }
}
