/*
 * Runs a three-step onboarding flow twice. The first pass checks the pitch text, its color and its
 * button order, and that the close image finishes with no activity left. The second declines
 * alerts, which must switch off both notification channels, then allows location and reaches the
 * drawer with the welcome message.
 */
package com.vallavel.alliance.components.onboarding

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class OnboardingJobTest : AppJobTest() {
    @Test
    fun eachScreenShowsAsAPitchAndTheEndOpensThePersonasLink() {
        appConfig["onboarding_flow"] = "get_started_setup|notification_setup|location_setup"
        host.launch()
        host.waitUntil { screen.contains("Get started") }
        val message = host.top!!.findViewById<TextView>(R.id.onboarding_description_text)
        assertEquals("Scores, news and video from your team, all in one place.", message.text.toString())
        assertEquals(ContextCompat.getColor(host.app, R.color.onboarding_message_text), message.currentTextColor)
        assertTrue(screen, screen.contains("Get started\nMaybe later\nBy going on you accept our terms."))
        host.tap("onboarding_close_image")
        // Closing on the first step leaves no top activity, so the next launch starts the flow
        // over.
        assertNull(host.top)

        host.launch()
        host.waitUntil { screen.contains("Get started") }
        host.tap("Get started")
        host.tap("Turn on alerts")
        host.tap("No")
        val prefs = PreferenceManager.getDefaultSharedPreferences(host.app)
        // The default of true means a false can only come from a value stored by the No answer.
        assertEquals(listOf(false, false), listOf("n1", "n2").map { prefs.getBoolean("preference_notification_channel_$it", true) })

        host.tap("Share location")
        assertTrue(screen, screen.contains("permission request: ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION"))
        host.answerPermissions(allow = true)
        host.waitUntil { host.top is ComponentDrawerActivity }
        assertTrue(screen, screen.contains("Welcome, Lions fans"))
    }
}
