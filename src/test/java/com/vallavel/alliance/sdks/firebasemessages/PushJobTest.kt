/*
 * Delivers push messages the way the messaging intent would and checks what becomes of them. With
 * notifications enabled, a foreground push posts a notification on the default channel, and
 * tapping it opens the deeplink. A new token lands in the store's user state. A push while the app
 * is in the background is also shown, and its tap opens the link and records a notification_open
 * tracking event. With notifications never turned on, nothing is posted.
 */
package com.vallavel.alliance.sdks.firebasemessages

import android.app.NotificationManager
import androidx.preference.PreferenceManager
import com.vallavel.alliance.components.preference.PreferencesActivity
import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.state.AppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.rekotlin.BlockSubscriber
import org.robolectric.Shadows.shadowOf

class PushJobTest : AppJobTest() {
    /**
     * Robolectric's record of every notification posted through the system NotificationManager,
     * read fresh on each access.
     */
    private val notifications get() = shadowOf(host.app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * The title and body go in the notification keys, and the title goes again as a data key next
     * to the deeplink, so both the shown notification and the open handling can see them.
     */
    private fun push(title: String, link: String) = host.push("com.google.android.c2dm.intent.RECEIVE",
        mapOf("gcm.n.e" to "1", "gcm.notification.title" to title, "gcm.notification.body" to "Body", "deeplink" to link, "title" to title))

    @Test
    fun aPushShowsANotificationWhoseTapOpensItsLinkAndANewTokenReachesTheUser() {
        appConfig["onboarding_flow"] = ""
        // Set before launch so the start reads notifications as on; without it the push would post
        // nothing, as the second test shows.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putBoolean("preference_notifications_enabled", true).commit()
        host.launch()
        host.waitUntil { host.top is ComponentDrawerActivity }
        push("Kickoff", "client-app://settings")
        assertTrue(screen, screen.contains("notification on alliance_default: Kickoff | Body"))
        host.openNotification()
        assertTrue(host.top is PreferencesActivity)

        host.push("com.google.firebase.messaging.NEW_TOKEN", mapOf("token" to "tok-1"))
        assertEquals("tok-1", CoreModule.mainStore.state.userState?.fcmToken)

        // in the background FCM shows it; the tap goes through the splash's payload launcher
        val tracked = mutableListOf<String>()
        // Collects each tracking event with its title as the store changes, so the later tap can
        // be checked for notification_open with the pushed title.
        CoreModule.mainStore.subscribe(BlockSubscriber<AppState> { it?.trackingState?.run { tracked.add("$event $title") } })
        host.back()
        host.leave()
        push("Final", "client-app://settings")
        // The newest notification by its when time is the one pushed in the background, and it
        // must be on the default channel.
        assertEquals("alliance_default", notifications.maxBy { it.`when` }.channelId)
        host.openNotification()
        assertTrue(screen, host.top is PreferencesActivity)
        assertTrue(tracked.toString(), tracked.contains("notification_open Final"))
    }

    @Test
    fun noNotificationWhileNotificationsAreOff() {
        launchToMainScreen()
        // a first start without the onboarding step stores notifications as off
        push("Kickoff", "client-app://settings")
        assertEquals(0, notifications.size)
    }
}
