/*
 * With PaidStore paying, the offer's Android product id is first changed so the receipt is
 * refused. The billing fragment must then show subscriber 1001, the refusal and both buttons.
 * Restoring the id and nulling the user's tags lets Try again pass the receipt while the tags call
 * fails; processing stays on screen, and back still reaches the generic message screen.
 */
package com.vallavel.alliance.components.ott

import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

@Config(shadows = [PaidStore::class], instrumentedPackages = ["com.android.billingclient.api"])
class HandshakeFailureJobTest : AppJobTest() {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun aRefusedReceiptShowsTheSubscriberAndMessageAndAFailedTagsCallLeavesTheScreenUsable() {
        appConfig["onboarding_flow"] = ""
        host.launch()
        host.open("client-app://generic_message?allianceCleengToken=${subscriptions.token("1001")}")
        host.open("client-app://subscribe_pitch")
        val offer = (subscriptions.data["offers"] as List<MutableMap<String, Any?>>)[0]
        // The purchase made for premium_monthly no longer matches this offer.
        offer["appStoreProductIds"] = mapOf("android" to "another_product")
        host.tap("subscription_checkout")
        assertTrue(screen, listOf("OTTBillingFragment", "1001", "The receipt does not match the offer", "Try again", "Contact support").all { screen.contains(it) })

        // the receipt goes through on retry, but the tags call fails (the stand-in can't read the user's tags)
        offer["appStoreProductIds"] = mapOf("android" to "premium_monthly")
        (subscriptions.data["users"] as List<MutableMap<String, Any?>>)[0]["tags"] = null
        host.tap("Try again")
        assertTrue(screen, screen.contains("OTTBillingFragment") && screen.contains("Processing your purchase"))
        host.back()
        assertTrue(screen, screen.contains("GenericMessageFragment"))
    }
}
