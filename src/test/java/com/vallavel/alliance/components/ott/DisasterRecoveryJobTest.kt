/*
 * Opens the disaster_recovery link and checks that the recovery activity shows its message with
 * Try again and Settings, and that Settings opens the preferences activity.
 */
package com.vallavel.alliance.components.ott

import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertTrue
import org.junit.Test

class DisasterRecoveryJobTest : AppJobTest() {
    @Test
    fun theRecoveryScreenShowsItsMessageAndButtonsOpeningTheirLinks() {
        launchToMainScreen()
        host.open("client-app://disaster_recovery")
        assertTrue(screen, listOf("OTTDisasterActivity", "Something went wrong on our side.", "Try again", "Settings").all { screen.contains(it) })
        host.tap("Settings")
        assertTrue(screen, screen.contains("PreferencesActivity"))
    }
}
