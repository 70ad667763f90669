/*
 * Checks which persona the provider picks. For the current persona, that is the stored one, or the
 * first persona when none or an unknown one is stored, and that choice is then stored. For the
 * favourite, it is the stored one, or the first team persona when none or the league persona is
 * stored.
 */
package com.vallavel.alliance.data

import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Test

class AppPersonaProviderTest : AppJobTest() {
    /**
     * Stores the value if one is given, then runs the loader and returns the lookup key handed to
     * its callback.
     */
    private fun chosen(pref: String, stored: String?, load: ((Persona) -> Unit) -> Unit): String {
        stored?.let { PreferenceUtil.put(pref, it, true) }
        var key = ""
        load { key = it.lookupKey }
        return key
    }

    @Test
    fun currentIsTheStoredPersonaOrTheFirstFavouriteIsATeamPersona() {
        @Suppress("UNCHECKED_CAST")
        (release["personas"] as MutableList<Any?>).add(0, mapOf("id" to "p0", "lookup_key" to "league",
            "display_name" to "League", "league_code" to "NTH", "initial_deep_link" to "client-app://generic_message"))

        assertEquals(listOf("league", "bears", "league"), listOf(null, "bears", "tigers").map {
            chosen("selected_persona_id", it) { done -> AppPersonaProvider.getCurrentPersona(true, callback = done) }
        })
        assertEquals("league", PreferenceUtil.getString("selected_persona_id"))
        assertEquals(listOf("lions", "bears", "lions"), listOf(null, "bears", "league").map {
            chosen("favorite_persona_id", it) { done -> AppPersonaProvider.getFavoritePersona(true, callback = done) }
        })
    }
}
