package com.vallavel.alliance.components.cheerleaders

import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertTrue
import org.junit.Test

class CheerleaderMediaJobTest : AppJobTest() {
    @Test
    fun theCheerleaderListingsShowOnlyTheMediaTaggedForThem() {
        appConfig["onboarding_flow"] = ""
        host.launch()
        host.waitUntil { screen.contains("Welcome, Lions fans") }
        host.open("client-app://cheerleader_video_listing")
        assertTrue(screen, screen.contains("Cheer squad routine") && !screen.contains("Opener highlights"))
        host.open("client-app://cheerleader_gallery_listing")
        assertTrue(screen, screen.contains("Cheer squad photo day") && !screen.contains("Opener in pictures"))
    }
}
