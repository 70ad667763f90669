/*
 * Changes the release's last-updated time and its nested force-update flag while the app is away.
 * On return, the app requests the release first and shows the update dialog over the drawer. A
 * top-level force-update flag then stops a fresh launch at the splash with the same dialog.
 */
package com.vallavel.alliance.data

import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ConfigurationRefreshJobTest : AppJobTest() {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun aNewerConfigurationReloadsWhenTheAppComesBackAndAForcedUpdateShowsTheDialog() {
        appConfig["onboarding_flow"] = ""
        host.launch()
        // Cleared here so that first() is the first request made after coming back.
        server.requests.clear()
        release["last_updated"] = "2026-06-01 00:00:00"
        (release["release"] as MutableMap<String, Any?>)["should_force_update"] = true
        host.leave()
        host.waitUntil { server.requests.any { it.first == "persona" } }
        host.comeBack()
        assertEquals("release", server.requests.first().first)
        assertTrue(screen, screen.contains("ComponentDrawerActivity") && screen.contains("Update Required"))

        // HiveMind's own flag stops the next start at the splash
        host.back()
        release["should_force_update"] = true
        host.launch()
        assertTrue(screen, screen.contains("SplashActivity") && screen.contains("Update Required"))
    }
}
