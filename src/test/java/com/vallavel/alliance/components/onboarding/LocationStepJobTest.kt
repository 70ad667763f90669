/*
 * With onboarding cut to the location step and fine location already granted through the
 * Robolectric shadow, tapping Share location must reach the drawer activity and its welcome
 * message.
 */
package com.vallavel.alliance.components.onboarding

import android.Manifest.permission.ACCESS_FINE_LOCATION
import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LocationStepJobTest : AppJobTest() {
    @Test
    fun theLocationStepMovesOnWhenThePermissionIsAlreadyGranted() {
        appConfig["onboarding_flow"] = "location_setup"
        shadowOf(host.app).grantPermissions(ACCESS_FINE_LOCATION)
        host.launch()
        host.tap("Share location")
        host.waitUntil { host.top is ComponentDrawerActivity }
        assertTrue(screen, screen.contains("Welcome, Lions fans"))
    }
}
