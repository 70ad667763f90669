/*
 * Checks the footer menu type: the main screen gets a bottom navigation bar built from the start
 * of the main menu plus a More entry. More opens the drawer listing the remaining items, and a
 * footer item opens its component in a toolbar screen.
 */
package com.vallavel.alliance.components

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.vallavel.alliance.core.R
import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BottomNavJobTest : AppJobTest() {
    @Test
    fun footerMenuTakesTheFirstItemsAndMoreOpensTheRest() {
        // An empty onboarding_flow lets launch land directly on the main screen whose views are
        // read next.
        appConfig["onboarding_flow"] = ""
        appConfig["main_menu_type"] = "footer"
        host.launch()
        val nav = host.top!!.findViewById<BottomNavigationView>(R.id.main_bottom_nav)
        val items = (0 until nav.menu.size()).map { nav.menu.getItem(it) }
        assertEquals(listOf("Home", "News", "Tickets", "Schedule", "More"), items.map { it.title.toString() })
        assertEquals("Home", items.single { it.isChecked }.title)

        // the menu's first four items are in the footer, so the drawer's menu holds the rest
        host.tap("More")
        assertTrue(screen, screen.contains("Lions Official app") && screen.contains("list menu_recycler_view:\n  - Scores |\n  - Team |\n"))

        // Clicks the item view with id 4 directly rather than tapping a title; the asserts expect
        // the tickets component to open.
        nav.findViewById<android.view.View>(4).performClick()
        host.settle()
        assertTrue(host.top is ComponentToolbarActivity)
        assertTrue(screen.contains("Lions tickets go on sale Monday"))
    }
}
