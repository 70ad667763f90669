/*
 * Follows a first and a second launch. The first fetches release 827 and then the "lions" persona,
 * shows the get_started_setup onboarding, and after "Get started" opens ComponentDrawerActivity
 * with the persona's welcome. The second launch goes straight to the welcome. Back always leaves
 * no activity.
 */
package com.vallavel.alliance.ui.activities.splash

import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.components.onboarding.OnboardingActivity
import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StartJobTest : AppJobTest() {
    @Test
    fun firstLaunchOnboardsThenShowsThePersonasFirstScreenSecondLaunchOpensItOnce() {
        appConfig["onboarding_flow"] = "get_started_setup"
        host.launch()
        host.waitUntil { host.top is OnboardingActivity }
        assertTrue(screen, screen.contains("Get started"))
        assertEquals(listOf("release" to "827", "persona" to "lions"),
            server.requests.take(2).map { (name, variables) -> name to (variables["personaLookupKey"] ?: variables["releaseId"]) })

        host.tap("Get started")
        host.waitUntil { host.top is ComponentDrawerActivity }
        assertTrue(screen, screen.contains("GenericMessageFragment") && screen.contains("Welcome, Lions fans"))
        host.back()
        assertNull(screen, host.top)

        host.launch()
        host.waitUntil { host.top is ComponentDrawerActivity }
        assertTrue(screen, screen.contains("Welcome, Lions fans"))
        host.back()
        assertNull(screen, host.top)
    }
}
