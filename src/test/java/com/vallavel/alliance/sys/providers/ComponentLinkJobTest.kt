/*
 * Opens component links from the main drawer screen and checks where each one lands. A component
 * in no menu gets a toolbar screen whose Up returns to the same drawer activity. A detail link
 * with allow_rotation gets the rotatable toolbar screen showing the looked-up message. An unknown
 * component shows a toast and leaves the drawer showing its welcome message.
 */
package com.vallavel.alliance.sys.providers

import androidx.appcompat.app.ActionBar
import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.components.ComponentToolbarActivity
import com.vallavel.alliance.components.RotatableComponentToolbarActivity
import com.vallavel.alliance.components.genericmessage.GenericMessageFragment
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.ui.fragments.component.ComponentPagingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ComponentLinkJobTest : AppJobTest() {
    @Test
    fun menuComponentsOpenInTheDrawerOthersWithUpRotatableAndUnknownToTheFirstMenuItem() {
        launchToMainScreen()
        val main = host.top as ComponentDrawerActivity

        // in no menu: the toolbar screen with an Up button, which returns
        host.open("client-app://league")
        val league = host.top as ComponentToolbarActivity
        // DISPLAY_HOME_AS_UP must be set among the action bar's display option bits.
        assertTrue(league.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        assertTrue(league.mFragment is ComponentPagingFragment)
        host.tap("Navigate up")
        // assertSame checks that the same drawer instance is back on top, not a new one.
        assertSame(main, host.top)

        host.open("client-app://generic_message?component_lookup_key=lions_tickets&is_detail=true&allow_rotation=true")
        // With allow_rotation true the link opens the rotatable toolbar screen.
        assertTrue(host.top is RotatableComponentToolbarActivity)
        assertTrue(screen.contains("Lions tickets go on sale Monday"))
        host.back()

        host.open("client-app://nowhere")
        assertEquals("Unknown component nowhere", ShadowToast.getTextOfLatestToast())
        assertSame(main, host.top)
        assertTrue(main.mFragment is GenericMessageFragment && screen.contains("Welcome, Lions fans"))
    }
}
