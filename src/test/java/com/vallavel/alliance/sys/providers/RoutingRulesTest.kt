/*
 * Checks routing rules one call at a time rather than through screens: which links get a back
 * button, where an unknown host falls back to, how UriProvider fills placeholders from named items
 * and the current persona, and how UriQueryParamInterceptor picks interceptors by the keys a link
 * holds.
 */
package com.vallavel.alliance.sys.providers

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.providers.interfaces.UriParamInterceptor
import com.vallavel.alliance.sys.recovery.RecoveryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

private class Game {
    val homeTeam = "Lions"
    fun getVenueName() = "Den"
    @JvmField val round = 3
}

class RoutingRulesTest : AppJobTest() {
    /**
     * Copies every query value into a Bundle, as a launched screen would receive them, and asks
     * RoutingProvider; the link must have a host or host!! throws.
     */
    private fun hasBack(link: String): Boolean {
        val uri = Uri.parse(link)
        val bundle = Bundle().apply { uri.queryParameterNames.forEach { putString(it, uri.getQueryParameter(it)) } }
        return RoutingProvider.getInstance().shouldActivityHaveBackButton(uri, uri.host!!, bundle)
    }

    @Test
    fun topLevelComponentsOpenWithoutBackUnlessDetailOrModal() {
        AppPersonaProvider.getCurrentPersona {}
        AppPersonaProvider.currentPersona.menuComponentLookupKeys += "match_detail"
        assertFalse(hasBack("client-app://generic_message"))
        assertFalse(hasBack("client-app://generic_message?is_detail=false"))
        // is_detail is read without regard to case here: TRUE counts, false does not.
        assertTrue(hasBack("client-app://generic_message?is_detail=TRUE"))
        assertTrue(hasBack("client-app://generic_message?show_in_modal=true"))
        assertTrue(hasBack("client-app://match_detail"))
        assertTrue(hasBack("client-app://lions_tickets"))
    }

    @Test
    fun anUnknownHostGoesToTheFirstMenuItemOrToRecoveryWhenThatIsUnknownToo() {
        val app = Robolectric.setupActivity(Activity::class.java)
        AppPersonaProvider.getCurrentPersona {}
        RoutingProvider.handleDeepLink(app, Uri.parse("client-app://nowhere"))
        assertEquals("generic_message", shadowOf(app).nextStartedActivity.getStringExtra("component_key"))

        @Suppress("UNCHECKED_CAST")
        val lions = (release["personas"] as List<Map<String, Any?>>)[0]
        @Suppress("UNCHECKED_CAST")
        ((lions["menu"] as Map<String, Any?>)["menu_items"] as List<MutableMap<String, Any?>>)[0]["deep_link"] = "client-app://gone"
        AppPersonaProvider.getCurrentPersona(true, true) {}
        RoutingProvider.handleDeepLink(app, Uri.parse("client-app://nowhere"))
        assertEquals(RecoveryActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun placeholdersFillFromTheItemsByGetterOrFieldTheMissingOnesEmpty() {
        AppPersonaProvider.getCurrentPersona {}
        // {Game.round} gives 3 from the field, {game.home_team} gives Lions from getHomeTeam,
        // {GAME.venueName} gives Den, {ticket.id} has no item and turns empty, and
        // {persona.team_code} comes from the current persona.
        val uri = UriProvider.parseUri("client-app://game/{Game.round}?home={game.home_team}&venue={GAME.venueName}" +
            "&seat={ticket.id}&team={persona.team_code}&plain=1", mapOf("game" to Game()))
        assertEquals("client-app://game/3?home=Lions&venue=Den&seat=&team=LIO&plain=1", uri.toString())
    }

    @Test
    fun interceptorsRunOnceForEachKeyTheLinkHolds() {
        val seen = ArrayList<String>()
        fun add(key: String, name: String) = UriQueryParamInterceptor.addInterceptor(key, object : UriParamInterceptor {
            override fun intercept(uri: Uri) { seen.add(name) }
        })
        add("a", "a1"); add("a", "a2"); add("b", "b")
        // a appears twice and c once: each a interceptor runs once, not once per value; nothing
        // runs for b since the link lacks b, and c has no interceptor.
        UriQueryParamInterceptor.handleIntercepts(Uri.parse("client-app://x?a=1&a=2&c=3"))
        assertEquals(listOf("a1", "a2"), seen)
    }
}
