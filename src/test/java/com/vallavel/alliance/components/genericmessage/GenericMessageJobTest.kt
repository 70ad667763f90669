/*
 * Launches with onboarding off and checks the generic message text on the first screen, then on a
 * Tickets screen opened from the drawer, which runs in a toolbar activity bound to the
 * lions_tickets component.
 */
package com.vallavel.alliance.components.genericmessage

import androidx.fragment.app.FragmentActivity
import com.vallavel.alliance.components.ComponentToolbarActivity
import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GenericMessageJobTest : AppJobTest() {
    /**
     * This getter reads the top activity again on each access, so after the menu tap it finds the
     * new screen's fragment. single() fails unless that activity holds exactly one fragment.
     */
    private val message get() = (host.top as FragmentActivity).supportFragmentManager.fragments.single() as GenericMessageFragment

    @Test
    fun messageShowsOnTheFirstScreenAndOnOneOpenedFromTheMenu() {
        appConfig["onboarding_flow"] = ""
        host.launch()
        assertEquals("Welcome, Lions fans", message.mGenericMessageTextView.text.toString())

        host.tap("Open main menu")
        host.tap("Tickets")
        assertTrue(host.top is ComponentToolbarActivity)
        assertEquals("lions_tickets", message.mComponent?.lookupKey)
        assertEquals("Lions tickets go on sale Monday", message.mGenericMessageTextView.text.toString())
    }
}
