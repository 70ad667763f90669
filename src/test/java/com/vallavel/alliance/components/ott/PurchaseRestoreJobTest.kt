/*
 * Logs subscriber 1001 in through a token link, then puts a held purchase on the billing shadow
 * before it opens the subscription debug screen. That screen must list the subscriber id, its
 * access tag and its entitlement. Tapping sync must post a receipt, and afterwards the first fake
 * user's entitlements must be exactly S1.
 */
package com.vallavel.alliance.components.ott

import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

@Config(shadows = [PaidStore::class], instrumentedPackages = ["com.android.billingclient.api"], qualifiers = "h851dp")
class PurchaseRestoreJobTest : AppJobTest() {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun theDebugScreenListsTheSubscriberAndRestoresPurchasesTheServerLacks() {
        appConfig["onboarding_flow"] = ""
        host.launch()
        host.open("client-app://generic_message?allianceCleengToken=${subscriptions.token("1001")}")
        // The purchase is added after login and before the debug screen opens, so both the screen
        // and the sync find it in the shadow's held list.
        PaidStore.held.add(PaidStore.purchase("premium_monthly", host.app.packageName))
        host.open("client-app://cleeng-info")
        assertTrue(screen, screen.contains("Subscriber id | 1001") && screen.contains("[fan]") && screen.contains("[S1]"))
        host.tap("Sync purchases")
        host.waitUntil { subscriptions.requests.any { it.first == "POST offers/receipt" } }
        assertEquals(listOf("S1"), (subscriptions.data["users"] as List<Map<String, Any?>>)[0]["entitlements"])
    }
}
