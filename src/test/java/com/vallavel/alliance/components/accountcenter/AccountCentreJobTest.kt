/*
 * Opens the drawer and checks that its header shows the account lines with Subscribe and Sign out
 * entries. Subscribe opens the subscription fragment, and after going back the drawer is closed.
 */
package com.vallavel.alliance.components.accountcenter

import androidx.drawerlayout.widget.DrawerLayout
import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountCentreJobTest : AppJobTest() {
    @Test
    fun theDrawerHeaderShowsTheAccountLinesAndMenuWhoseItemOpensItsLinkAndClosesTheDrawer() {
        launchToMainScreen()
        host.tap("Open main menu")
        assertTrue(screen, listOf("Lions Official app", "Welcome, guest", "Sign in or subscribe", "Subscribe |", "Sign out |").all { screen.contains(it) })
        host.tap("Subscribe")
        assertTrue(screen, screen.contains("OTTSubscriptionFragment"))
        host.back()
        // The drawer is looked up through the decor view of whichever activity is on top now.
        assertFalse(host.top!!.window.decorView.findViewById<DrawerLayout>(com.vallavel.alliance.core.R.id.drawer_layout).isDrawerOpen(android.view.Gravity.START))
    }
}
