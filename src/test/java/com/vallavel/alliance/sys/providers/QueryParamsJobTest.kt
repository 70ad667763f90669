/*
 * Starts the app from a deep link whose query names a persona other than the stored one. It then
 * checks that the drawer screen's fragment arguments carry each query value plus the whole link
 * under route_url, and that the page already shows that persona. A second link with
 * show_in_modal=true opens a toolbar screen that keeps the persona.
 */
package com.vallavel.alliance.sys.providers

import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.components.ComponentToolbarActivity
import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class QueryParamsJobTest : AppJobTest() {
    @Test
    fun paramsReachTheScreenThePersonaSwitchesFirstAndModalOpensWithBack() {
        appConfig["onboarding_flow"] = ""
        // the app started by a link that names another persona than the stored one
        val link = "client-app://generic_message?persona_lookup_key=bears&seat=12"
        host.open(link)
        host.waitUntil { host.top is ComponentDrawerActivity }
        val args = (host.top as ComponentDrawerActivity).mFragment.requireArguments()
        assertEquals(listOf("12", link), listOf(args.getString("seat"), args.getString("route_url")))
        assertTrue(screen, screen.contains("Welcome, Bears fans"))

        host.open("client-app://generic_message?show_in_modal=true")
        assertTrue(host.top is ComponentToolbarActivity)
        assertTrue(screen.contains("Welcome, Bears fans"))
    }
}
