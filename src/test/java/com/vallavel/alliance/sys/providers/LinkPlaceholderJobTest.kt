/*
 * Starts the app through a link that picks a persona, then opens the Live item in the drawer menu.
 * The test checks that the team placeholder in that menu link was filled from the persona, both in
 * the opened fragment's arguments and in the URI passed to the interceptor registered for the team
 * parameter.
 */
package com.vallavel.alliance.sys.providers

import android.net.Uri
import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.components.RotatableComponentToolbarActivity
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.providers.interfaces.UriParamInterceptor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w393dp-h851dp-xhdpi")
class LinkPlaceholderJobTest : AppJobTest() {
    @Test
    fun aMenuLinksPlaceholderIsFilledFromThePersonaAndItsInterceptorRuns() {
        appConfig["onboarding_flow"] = ""
        val seen = ArrayList<Uri>()
        // Registered before the link is opened so it sees the menu link's URI; the assert below
        // expects it to run exactly once.
        UriQueryParamInterceptor.addInterceptor("team", object : UriParamInterceptor {
            override fun intercept(uri: Uri) { seen.add(uri) }
        })
        host.open("client-app://generic_message?persona_lookup_key=bears")
        host.waitUntil { host.top is ComponentDrawerActivity }
        host.tap("Open main menu")
        host.tap("Live")
        val live = host.top as RotatableComponentToolbarActivity
        assertEquals("BEA", live.mFragment.requireArguments().getString("team"))
        assertEquals(listOf("BEA"), seen.map { it.getQueryParameter("team") })
    }
}
