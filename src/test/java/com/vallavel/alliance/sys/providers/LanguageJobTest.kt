package com.vallavel.alliance.sys.providers

import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "fr")
class LanguageJobTest : AppJobTest() {
    private fun asked() = server.requests.map { it.first to (it.second["language"] ?: it.second["languageCode"]) }

    @Test
    fun aFrenchDeviceGetsFrenchAndALanguageChangeReloadsTheConfiguration() {
        appConfig["onboarding_flow"] = ""
        host.launch()
        assertTrue(screen, screen.contains("Bienvenue, fans des Lions"))
        assertEquals(setOf("fr"), asked().map { it.second }.toSet())
        assertTrue(asked().contains("marketingCardGroups" to "fr"))
        host.open("client-app://article_listing")
        assertTrue(screen, asked().contains("searchMedia" to "fr") && screen.contains("Les Lions gagnent le premier match"))

        // German is not supported: English, reloaded from the network when the app comes back
        server.requests.clear()
        host.leave()
        host.setLocale("de")
        host.comeBack()
        host.waitUntil { server.requests.any { it.first == "persona" } }
        assertEquals(listOf("release" to "en", "persona" to "en"), asked().take(2))

        // and on the next start the persona, cached by now, is asked for again
        host.back()
        server.requests.clear()
        host.launch()
        host.waitUntil { screen.contains("Welcome, Lions fans") }
        assertTrue(screen, asked().contains("persona" to "en") && screen.contains("Welcome, Lions fans"))

        // French again while away: the screen that shows comes back in French
        host.leave()
        host.setLocale("fr")
        host.comeBack()
        host.waitUntil { screen.contains("Bienvenue, fans des Lions") }
        assertTrue(screen, screen.contains("Bienvenue, fans des Lions"))
    }
}
