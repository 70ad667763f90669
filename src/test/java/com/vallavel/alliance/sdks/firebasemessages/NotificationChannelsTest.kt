/*
 * Drives the Firebase messaging provider's channel manager and its language-topic update. The
 * results are read from the topic operation queue kept in shared preferences, where the test
 * expects U!name after a channel is turned off or a language is dropped, and S!name after a
 * language is taken up. It also checks which push payloads the provider claims as its own.
 */
package com.vallavel.alliance.sdks.firebasemessages

import android.content.Context
import android.os.Bundle
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sdks.firebasemessages.providers.FirebaseMessagingProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

class NotificationChannelsTest : AppJobTest() {
    /**
     * Re-read on each access, so every assertion sees the queue as it stands at that moment; an
     * absent queue reads as an empty string.
     */
    private val topics get() = host.app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).getString("topic_operation_queue", "")!!

    @Test
    fun channelsByEitherKeyLanguageTopicsAndPayloads() {
        launchToMainScreen()
        val provider = ProviderManager.mainNotificationProvider as FirebaseMessagingProvider
        val channels = provider.notificationChannelManager!!
        // a preference key and a provider key name the same channel's topic; other names nothing
        channels.changeNotificationChannel("preference_notification_channel_n2", false)
        channels.changeNotificationChannel("breaking_news", false)
        channels.changeNotificationChannel("unknown", false)
        // The asserts run after settle, so the work started by the channel changes has run before
        // the queue is read.
        host.settle()
        // The preference key maps to the game_alerts topic and breaking_news maps to itself; the
        // unknown name adds no entry.
        assertTrue(topics, topics.contains("U!game_alerts") && topics.contains("U!breaking_news") && !topics.contains("unknown"))

        PreferenceUtil.put("preference_app_push_provider_language", "en")
        Locale.setDefault(Locale.FRENCH)
        // With en stored and French as the default locale, the update drops lang-en, takes up
        // lang-fr and stores fr as the new language.
        NotificationUtil.updateLocaleLanguageCodeTopicIfNeeded()
        host.settle()
        assertTrue(topics, topics.contains("U!lang-en") && topics.contains("S!lang-fr"))
        assertEquals("fr", PreferenceUtil.getString("preference_app_push_provider_language", null))

        // A bare Firebase message id is not enough for the provider; a payload carrying a deeplink
        // key is one it handles.
        assertFalse(provider.canHandlePayload(Bundle().apply { putString("google.message_id", "m1") }))
        assertTrue(provider.canHandlePayload(Bundle().apply { putString("deeplink", "client-app://settings") }))
    }
}
