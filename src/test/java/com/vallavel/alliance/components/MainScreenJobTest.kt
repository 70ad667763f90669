/*
 * Walks the default main screen, a drawer activity whose toolbar colour and logo come from the
 * persona configuration. It opens the drawer with its persona list, account header and menu, and
 * expands and collapses the News submenu. It then follows the sponsor and settings links and
 * finally opens Tickets in a toolbar screen.
 */
package com.vallavel.alliance.components

import android.graphics.drawable.ColorDrawable
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.vallavel.alliance.components.actionbar.ActionbarViewModel
import com.vallavel.alliance.components.preference.PreferencesActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MainScreenJobTest : AppJobTest() {
    @Test
    fun drawerToolbarLinksFooterAndSettings() {
        appConfig["onboarding_flow"] = ""
        host.launch()
        // The cast fails unless launch landed on the drawer activity, so it also serves as an
        // assertion.
        val main = host.top as ComponentDrawerActivity
        // the persona's own style_config gives the toolbar its colour and logo
        assertEquals(0xFFC8102E.toInt(), (main.findViewById<Toolbar>(R.id.main_toolbar).background as ColorDrawable).color)
        // ViewModelProvider with the same owner returns the activity's existing
        // ActionbarViewModel, so this reads the logo URL the toolbar was given.
        assertEquals("http://127.0.0.1:4001/images/lions_wordmark.png", ViewModelProvider(main)[ActionbarViewModel::class.java].getLiveUrl())

        host.tap("Open main menu")
        // Each expected fragment is matched as a substring of the screen dump; the menu fragment
        // checks only the first three items and their order.
        listOf("list persona_container:\n  - Lions |\n  - Bears |", "Lions Official app\nWelcome, guest\nSign in or subscribe",
            "list menu_recycler_view:\n  - Home |\n  - News |\n  - Tickets |\n").forEach { assertTrue(screen, screen.contains(it)) }
        host.tap("News")
        assertTrue(screen, screen.contains("- Headlines |"))
        // A second tap on News collapses its submenu, so no Headlines text remains anywhere on
        // screen.
        host.tap("News")
        assertFalse(screen.contains("Headlines"))

        host.tap("sponsor_image")
        assertTrue(screen.contains("The Lions are presented by ACME"))
        host.back()
        host.tap("persona_container_settings_button")
        assertTrue(host.top is PreferencesActivity)
        assertTrue(screen.contains("Rate the app"))
        host.back()

        // the toolbar icon of the screen's top_bar_links
        host.tap("Close")
        host.tap("Tickets")
        assertTrue(host.top is ComponentToolbarActivity)
        assertTrue(screen.contains("Lions tickets go on sale Monday"))
    }
}
