/*
 * Walks through the developer tooling: the version-tap and password unlock, the developer screen's
 * rows that copy, share a masked configuration dump, toggle logging and list SDK versions, the
 * time limit on a stored debug mode, and the debug screens reached by link. start() sets
 * configuration values whose names and lengths exercise the dump's masking, launches to the drawer
 * and pushes a token. Each test therefore begins on the main screen with FCM token tok-1 known.
 */
package com.vallavel.alliance.sys.debug

import android.content.ClipboardManager
import android.content.Intent
import androidx.preference.PreferenceManager
import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.debug.developer.DeveloperPreferencesActivity
import com.vallavel.alliance.sys.debug.logging.LoggingDebugActivity
import com.vallavel.alliance.sys.debug.sdkinfo.DeveloperSdkInfoActivity
import com.vallavel.alliance.sdks.firebasemessages.ui.debug.FirebaseDebugScreenActivity
import com.vallavel.alliance.sys.debug.hivemind.HivemindDebugActivity
import com.vallavel.alliance.sdks.firebaseauth.ui.debug.FirebaseDatastoreDebugScreenActivity
import com.vallavel.alliance.sys.util.DebugUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

@Config(qualifiers = "w393dp-h1600dp-xhdpi")
class DeveloperSettingsJobTest : AppJobTest() {
    /**
     * The text of the first clip item as a string; with no clip this reads as the string null,
     * because toString on a null value gives that.
     */
    private val clip get() = host.app.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text.toString()

    private fun start() {
        appConfig["onboarding_flow"] = ""
        // The dump asserts expect api_key (16 characters) to show its first 10, admin_password and
        // password_key to be hidden by name, and push_token (6 characters) to show its first 3.
        appConfig["api_key"] = "abcdefghijklmnop"
        appConfig["admin_password"] = "opensesame"
        appConfig["password_key"] = "letmein-please"
        appConfig["push_token"] = "tok123"
        host.launch()
        host.waitUntil { host.top is ComponentDrawerActivity }
        // Pushed after launch so the developer and FCM debug rows show tok-1.
        host.push("com.google.firebase.messaging.NEW_TOKEN", mapOf("token" to "tok-1"))
    }

    /**
     * Stores debug mode as on, with a timestamp the given number of hours ago; 25 hours puts it
     * 90,000,000 ms before now.
     */
    private fun debugModeOnSince(hours: Long) = PreferenceManager.getDefaultSharedPreferences(host.app).edit()
        .putBoolean("preference_app_enable_debug", true)
        .putLong("preference_app_enable_debug_timestamp", System.currentTimeMillis() - hours * 3600_000).commit()

    @Test
    fun versionTapsAndThePasswordUnlockTheDeveloperScreenWhoseRowsCopyShareAndLog() {
        start()
        host.open("client-app://settings")
        // Eight taps give no toast. The ninth says 3 steps remain, the eleventh says 1, and the
        // twelfth opens the password prompt.
        repeat(8) { host.tap("Version") }
        assertNull(ShadowToast.getTextOfLatestToast())
        host.tap("Version")
        assertEquals("You are 3 steps away from unlocking advanced settings.", ShadowToast.getTextOfLatestToast())
        repeat(2) { host.tap("Version") }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You are 1 steps"))
        host.tap("Version")
        assertTrue(screen, screen.contains("Enter Password"))
        // A wrong password leaves the developer row locked; the test then taps twelve more times
        // to bring the prompt back.
        host.type("guess")
        host.tap("Submit")
        assertFalse(screen, screen.contains("Developer Settings"))
        repeat(12) { host.tap("Version") }
        host.type("<DEVELOPER_INFO_PASSWORD>")
        host.tap("Submit")
        host.tap("Developer Settings")
        assertTrue(screen, host.top is DeveloperPreferencesActivity)
        // The asserts match rows in the screen dump's '- title | summary |' form.
        assertTrue(screen, screen.contains("- FCM token | tok-1 |") && screen.contains("- Subscriber id | No Identifier |"))
        // Tapping the row copies its summary to the clipboard.
        host.tap("FCM token")
        assertEquals("tok-1", clip)

        host.tap("Share data dump")
        // The share leaves the app, so the intent is taken from what the host recorded going
        // outside: the last ACTION_SEND one.
        val dump = host.outside.last { it.action == Intent.ACTION_SEND }.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(dump, dump.contains("api_key - string - abcdefghij\n") && dump.contains("admin_password - string - {HIDDEN}") && !dump.contains("opensesame"))
        assertTrue(dump, dump.contains("Persona "))
        // a name of both kinds is hidden, and a short token shows only its first half
        assertTrue(dump, dump.contains("password_key - string - {HIDDEN}") && !dump.contains("letmein") && dump.contains("push_token - string - tok\n"))

        host.tap("Logging")
        // The Logging row toggles: the first tap plants one Timber tree and the second removes it.
        // The exact counts hold only if no tree was planted before.
        assertEquals(1, Timber.treeCount)
        host.tap("Logging")
        assertEquals(0, Timber.treeCount)

        host.tap("SDK versions")
        // The SDK list names Firebase Auth with a debug marker and its version, and tapping that
        // row opens the Firestore debug screen.
        assertTrue(screen, host.top is DeveloperSdkInfoActivity && screen.contains("Firebase Auth (Has Debug) | 21.0.1 |"))
        host.tap("Firebase Auth (Has Debug)")
        assertTrue(screen, host.top is FirebaseDatastoreDebugScreenActivity)
    }

    @Test
    fun debugModeSetADayAgoExpiresAtStartAndItsRowTurnsItOnAndOff() {
        start()
        // the check the app's start makes (it ran before the test could set the stored state)
        debugModeOnSince(hours = 25)
        // loadState reads the stored flag and timestamp. At 25 hours it turns debug off and clears
        // the stored flag; at 23 hours it keeps debug on, so the limit lies between the two.
        DebugUtil.loadState()
        assertFalse(DebugUtil.isDebug() || PreferenceUtil.getBoolean("preference_app_enable_debug"))
        debugModeOnSince(hours = 23)
        DebugUtil.loadState()
        assertTrue(DebugUtil.isDebug())
        host.open("client-app://debug")
        assertTrue(screen, screen.contains("- Debug mode | ENABLED (click to disable) |"))
        host.tap("Debug mode")
        assertTrue(screen, screen.contains("- Debug mode | OFF (click to enable) |") && !DebugUtil.isDebug())
        host.tap("Debug mode")
        // Turning debug back on stores a fresh timestamp, here within the last minute, so the time
        // limit counts from that tap.
        assertTrue(DebugUtil.isDebug() && PreferenceUtil.getLong("preference_app_enable_debug_timestamp") > System.currentTimeMillis() - 60_000)
    }

    @Test
    fun theDebugScreensShowFcmLoggingHiveMindAndFirestore() {
        start()
        // Each debug screen is reached by its own link rather than through menus.
        host.open("client-app://testing")
        assertTrue(screen, host.top is FirebaseDebugScreenActivity && screen.contains("- FCM token | tok-1 |"))
        host.tap("FCM id")
        // The FCM id row's summary is what gets copied, and it must not be empty.
        assertTrue(clip, clip.isNotEmpty() && screen.contains("- FCM id | $clip |"))

        host.open("client-app://logging-debug")
        assertTrue(screen, host.top is LoggingDebugActivity)
        // Both simulate taps must return without ending the test; nothing else is asserted about
        // them.
        host.tap("Simulate Crashlytics exception")
        host.tap("Simulate Sentry exception")

        host.open("client-app://hivemind-debug")
        assertTrue(screen, host.top is HivemindDebugActivity && screen.contains("In Venue? "))
        host.tap("Latitude")
        host.type("40.5")
        host.tap("Set")
        // The latitude entered through the dialog shows as the row's new summary.
        assertTrue(screen, screen.contains("- Latitude | 40.5 |"))

        host.open("client-app://firestoreInfo")
        assertTrue(screen, host.top is FirebaseDatastoreDebugScreenActivity)
    }
}
