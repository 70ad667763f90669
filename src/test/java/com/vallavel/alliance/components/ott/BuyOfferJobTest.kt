/*
 * Two purchase tests on the subscribe pitch. Without PaidStore, checkout ends with a Purchase
 * Failed toast and the subscription fragment stays. With PaidStore, checkout pays, and the test
 * checks the receipt post, the entitlement and access-tag reloads, and landing on the generic
 * message screen.
 */
package com.vallavel.alliance.components.ott

import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

class BuyOfferJobTest : AppJobTest() {
    @Test
    fun anUnpaidPurchaseFailsAndASecondVisitCanTryAgain() {
        launchToMainScreen()
        repeat(2) {
            // Toasts are reset each round, so the second round can only pass on a toast of its
            // own.
            ShadowToast.reset()
            host.open("client-app://subscribe_pitch")
            host.tap("subscription_checkout")
            assertEquals(screen, "Purchase Failed", ShadowToast.getTextOfLatestToast())
            assertTrue(screen, screen.contains("OTTSubscriptionFragment"))
            host.back()
        }
    }
}

/**
 * BillingClient comes from the billing library rather than the framework. Robolectric applies the
 * PaidStore shadow to it only because its package is listed as instrumented.
 */
@Config(shadows = [PaidStore::class], instrumentedPackages = ["com.android.billingclient.api"])
class PaidPurchaseJobTest : AppJobTest() {
    @Test
    fun aPaidPurchasePostsItsReceiptReloadsTheTagsAndOpensThePersonasFirstScreen() {
        appConfig["onboarding_flow"] = ""
        host.launch()
        // The generic_message link carries the token subscriptions issues for 1001, so the
        // checkout below runs with it.
        host.open("client-app://generic_message?allianceCleengToken=${subscriptions.token("1001")}")
        host.open("client-app://subscribe_pitch")
        subscriptions.requests.clear()
        host.tap("subscription_checkout")
        host.waitUntil { screen.contains("GenericMessageFragment") }
        // Each request is a triple of name, query parameters and body. The body's productId,
        // purchaseToken and orderId are the ones PaidStore.purchase builds from the sku.
        val receipt = subscriptions.requests.first { it.first == "POST offers/receipt" }
        assertEquals(mapOf("language_code" to "en", "source" to "app"), receipt.second)
        assertEquals(mapOf("offerId" to "S1", "osType" to "android", "packageName" to host.app.packageName,
            "productId" to "premium_monthly", "purchaseToken" to "token-premium_monthly", "orderId" to "GPA.premium_monthly"), receipt.third)
        assertTrue(subscriptions.requests.toString(), subscriptions.requests.map { it.first }.containsAll(listOf("GET users/entitlements", "GET users/access_tags")))
        assertTrue(screen, screen.contains("Welcome, Lions fans"))
        assertEquals(listOf("fan", "premium"), com.vallavel.alliance.sys.user.UserProvider.user.accessTags)
    }
}
