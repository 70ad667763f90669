/*
 * Translates an app language code into a Java Locale through a fixed lookup, keeping no state
 * between calls.
 */
package com.vallavel.alliance.sys.providers

import java.util.Locale

/**
 * Maps app language codes to locales.
 */
object LocaleProvider {
    @JvmStatic
    fun languageToLocale(languageCode: String): Locale {
        // Matching is exact and case-sensitive, so "FR" or "es" reaches the else branch and yields
        // Locale.US.
        return when (languageCode) {
            "en" ->
                Locale.US
            "fr" ->
                Locale.CANADA_FRENCH
            "fr-CA" ->
                Locale.CANADA_FRENCH
            else ->
                Locale.US
        }
    }
}
