/*
 * Checks LanguageProvider without launching the app. get() maps the device locale to a supported
 * language, and init and checkForLanguageChange keep the stored language until the device language
 * differs from it. A change is expected to store the new language, remove the stored release date
 * and set the reload flag, so the next configuration check treats the release as new.
 */
package com.vallavel.alliance.sys.providers

import com.vallavel.alliance.sys.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageProviderTest {
    /**
     * Sets the JVM default locale, which is what the provider is expected to read.
     */
    private fun device(tag: String) = Locale.setDefault(Locale.forLanguageTag(tag))

    @Test
    fun supportedLanguagesKeepTheirLanguageOthersFallBackToEnglish() {
        // Only the language part of a supported tag counts: fr-CA gives fr and es-MX gives es,
        // while de and pt-BR fall back to en.
        mapOf("fr" to "fr", "fr-CA" to "fr", "es-MX" to "es", "en-GB" to "en", "de" to "en", "pt-BR" to "en").forEach { (tag, language) ->
            device(tag)
            assertEquals(tag, language, LanguageProvider.get().localeLanguage)
        }
    }

    @Test
    fun theStoredLanguageHoldsUntilTheDeviceLanguageChanges() {
        device("fr")
        LanguageProvider.init(RuntimeEnvironment.getApplication())
        assertEquals("fr", LanguageProvider.currentLanguage)

        // A stored language wins over the French device at init.
        PreferenceUtil.put("preference_app_language", "es")
        LanguageProvider.init(RuntimeEnvironment.getApplication())
        assertEquals("es", LanguageProvider.currentLanguage)

        // a change stores the new language, forgets the configuration date and flags a reload
        PreferenceUtil.put("app_release_last_updated", 5L)
        // The device is still fr while es is stored, so this counts as a change.
        LanguageProvider.get().checkForLanguageChange()
        assertEquals("fr", LanguageProvider.currentLanguage)
        assertEquals("fr", PreferenceUtil.getString("preference_app_language"))
        assertFalse(PreferenceUtil.contains("app_release_last_updated"))
        assertTrue(PreferenceUtil.getBoolean("force_reload_language_data"))

        // the same language again changes nothing
        PreferenceUtil.put("force_reload_language_data", false)
        PreferenceUtil.put("app_release_last_updated", 5L)
        LanguageProvider.get().checkForLanguageChange()
        assertFalse(PreferenceUtil.getBoolean("force_reload_language_data"))
        assertEquals(5L, PreferenceUtil.getLong("app_release_last_updated"))
    }
}
