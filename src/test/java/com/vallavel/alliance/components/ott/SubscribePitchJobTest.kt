/*
 * Checks the subscribe pitch against the fake subscription backend. With offers, it lists both
 * plan cards with their names, descriptions, prices and periods. With an empty offer list, only
 * the heading shows. Before logging in as 1002, the second fake user gets the S2 entitlement, so
 * the second card shows its active indicator instead of its checkout button.
 */
package com.vallavel.alliance.components.ott

import android.view.View
import android.view.ViewGroup
import com.vallavel.alliance.core.R
import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscribePitchJobTest : AppJobTest() {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun thePitchShowsCardsAndOffersWithTheEntitledOneActiveAndNoOffersTheEmptyState() {
        appConfig["onboarding_flow"] = ""
        host.launch()
        (subscriptions.data["users"] as List<MutableMap<String, Any?>>)[1]["entitlements"] = mutableListOf("S2")
        host.open("client-app://generic_message?allianceCleengToken=${subscriptions.token("1002")}")
        host.open("client-app://subscribe_pitch")
        assertTrue(screen, listOf("Go Premium", "Premium Monthly", "Every match live, ad free", "\$9.99", "month", "Season Pass", "\$59.99", "year").all { screen.contains(it) })
        // the user holds S2: it shows as the current plan, without its checkout
        val items = host.top!!.findViewById<ViewGroup>(R.id.subscription_list_container)
        // Children 0 and 1 are the two cards in list order, so the expected [false, true] means
        // only the second card, S2, is active.
        val active = (0..1).map { items.getChildAt(it).findViewById<View>(R.id.subscription_active_indicator).visibility == View.VISIBLE }
        val checkout = (0..1).map { items.getChildAt(it).findViewById<View>(R.id.subscription_checkout).visibility == View.VISIBLE }
        assertEquals(listOf(false, true), active)
        assertEquals(listOf(true, false), checkout)

        host.back()
        // The offers are emptied before the pitch reopens. The list container and the progress bar
        // must then both be GONE, leaving no spinner once loading ends with nothing.
        subscriptions.data["offers"] = listOf<Any>()
        host.open("client-app://subscribe_pitch")
        assertTrue(screen, screen.contains("Go Premium") && !screen.contains("Premium Monthly"))
        assertEquals(View.GONE, host.top!!.findViewById<View>(R.id.subscription_list_container).visibility)
        assertEquals(View.GONE, host.top!!.findViewById<View>(R.id.indeterminate_bar).visibility)
    }
}
