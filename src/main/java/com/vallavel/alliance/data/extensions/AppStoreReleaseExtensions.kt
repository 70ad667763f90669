/*
 * Find a release's notification channel by preference key or by provider key; the first match
 * wins, and a null channel list or no match gives null.
 */
package com.vallavel.alliance.data.extensions

import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.NotificationChannel

fun AppStoreRelease.getNotificationChannelByPreferenceKey(preferenceKey: String): NotificationChannel? =
    notificationChannels?.firstOrNull { it.getPreferenceKey() == preferenceKey }

fun AppStoreRelease.getNotificationChannelByProviderKey(providerKey: String): NotificationChannel? =
    notificationChannels?.firstOrNull { it.providerKey == providerKey }
