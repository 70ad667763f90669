/*
 * Walks the settings screen: its section order, the version row built from the package info, the
 * open source licence list and its dialog, and the nested notifications screen. Toggling a topic
 * there must clear its preference, dispatch an opt-out tracking event to the redux store and queue
 * a topic operation with the messaging library. Logging in swaps the sign-in row for the account
 * row. A second test turns the default notification channel off through the system service, and
 * the screen and the enabled preference must follow.
 */
package com.vallavel.alliance.components.preference

import android.app.NotificationManager
import android.content.Context
import androidx.preference.PreferenceManager
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.android.PackageUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.rekotlin.BlockSubscriber
import org.robolectric.annotation.Config

@Config(qualifiers = "w393dp-h851dp-xhdpi")
class SettingsJobTest : AppJobTest() {
    @Test
    fun sectionsAccountCellsLinksAndNestedNotificationScreen() {
        launchToMainScreen()
        host.open("client-app://settings")
        assertTrue(screen, screen.contains("- Notifications |\n  - Account |\n  - Rate the app |\n  - Sign in |\n  - More |\n  - Terms of use |"))
        assertTrue(screen, screen.contains("- Version | ${PackageUtils.getVersionInformation(host.app)} |"))
        host.tap("Open source licenses")
        assertTrue(host.top is OssLicensesMenuActivity)
        host.tap("androidx.appcompat:appcompat")
        assertTrue(screen, screen.contains("dialog:\n  androidx.appcompat:appcompat\n  The Apache Software License, Version 2.0\nhttp://www.apache.org/licenses/LICENSE-2.0.txt\n"))
        host.back()

        val tracked = mutableListOf<String>()
        // The subscription starts only here, so it sees events from the notifications screen on.
        // Every later state change appends again, even when tracking is unchanged, so only last()
        // is checked.
        CoreModule.mainStore.subscribe(BlockSubscriber<AppState> { it?.trackingState?.run { tracked.add("$event $id") } })
        host.tap("Notifications")
        assertTrue(screen, screen.contains("- Enable or disable notifications | Notifications are on |\n  - NEWS |\n  - Breaking news |\n  - GAMES |\n  - Game alerts |"))
        host.tap("Breaking news")
        assertFalse(PreferenceManager.getDefaultSharedPreferences(host.app).getBoolean("preference_notification_channel_n1", true))
        assertEquals("notification_topic_opt_out breaking_news", tracked.last())
        // The topic queue is read from the messaging library's own preferences file, not from the
        // app's defaults.
        val topics = host.app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).getString("topic_operation_queue", "")
        assertTrue(topics, topics!!.contains("U!breaking_news"))
        host.tap("Enable or disable notifications")
        assertTrue(screen, screen.contains("Notifications are managed in your device settings"))
        host.tap("Cancel")
        host.back()
        assertTrue(screen, host.top is PreferencesActivity && screen.contains("- Sign in |"))
        // The flag is set directly. Leaving settings and reopening it rebuilds the list, which
        // must then show the account row and no sign-in.
        UserProvider.isLoggedIn = true
        host.back()
        host.open("client-app://settings")
        assertTrue(screen, screen.contains("- My account |") && !screen.contains("Sign in"))
    }

    @Test
    fun theMainChannelTurnedOffInTheSystemShowsNotificationsOff() {
        launchToMainScreen()
        val channels = host.app.getSystemService(NotificationManager::class.java)
        // Importance NONE on the default channel stands for the user switching it off in system
        // settings. Settings read it when they open and store false in the enabled preference.
        channels.getNotificationChannel("alliance_default").importance = NotificationManager.IMPORTANCE_NONE
        host.open("client-app://settings")
        host.tap("Notifications")
        assertTrue(screen, screen.contains("- Enable or disable notifications | Notifications are off |"))
        assertFalse(PreferenceManager.getDefaultSharedPreferences(host.app).getBoolean("preference_notifications_enabled", true))
    }
}
