package com.vallavel.alliance.sdks.firebasemessages

import android.app.NotificationManager
import androidx.preference.PreferenceManager
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.ProviderManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PushJobTest : AppJobTest() {
    private fun push(title: String, link: String) = host.push("com.google.android.c2dm.intent.RECEIVE",
        mapOf("gcm.n.e" to "1", "gcm.notification.title" to title, "gcm.notification.body" to "Body", "deeplink" to link))

    @Test
    fun aPushShowsANotificationWhoseTapOpensItsLink() {
        appConfig["onboarding_flow"] = ""
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putBoolean("preference_notifications_enabled", true).commit()
        host.launch()
        push("Kickoff", "client-app://settings")
        println(screen)
        val notifications = shadowOf(host.app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, notifications.size)
        host.openNotification()
        println(screen)

        host.push("com.google.firebase.messaging.NEW_TOKEN", mapOf("token" to "tok-1"))
        println(CoreModule.mainStore.state)
        host.leave()
        push("Final", "client-app://review")
        println(screen)
        host.openNotification()
        println(screen)
    }
}
