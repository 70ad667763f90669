/*
 * Dispatches one analytics action of each kind into the app's store and checks the Firebase event
 * it produces, by name, in order and with its parameters. Events from launch are cleared first so
 * that only these actions are compared. The bundles are unpacked into maps so that whole parameter
 * sets compare at once.
 */
package com.vallavel.alliance.sys.providers.analytics

import android.os.Bundle
import com.vallavel.alliance.data.models.extras.GAItem
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.actions.ContentViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.GAPurchaseCompleteAction
import com.vallavel.alliance.sys.redux.actions.MarketingCardClickAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.MediaConsumedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.MediaStateUpdateAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.PurchaseInteractionAction
import com.vallavel.alliance.sys.redux.actions.ShareAnalyticsAction
import com.vallavel.alliance.sys.redux.state.TrackingContentType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

@Config(shadows = [AnalyticsSdk::class])
class AnalyticsMappingTest : AppJobTest() {
    private fun Bundle.toMap() = keySet().associateWith { get(it) }

    @Test
    fun eventsAreNamedAndTheirParametersMappedAsTheProviderSays() {
        launchToMainScreen()
        val store = CoreModule.mainStore
        AnalyticsSdk.events.clear()
        // 150 characters, longer than the 100 that name and item_name keep.
        val long = "x".repeat(150)
        // home-Cta-banner turns into Home CTA Banner for both title and item_id.
        store.dispatch(ContentViewedAnalyticsAction("a1", long, "home-Cta-banner", TrackingContentType.article))
        // This action adds no event: the expected names go straight from select_content to the
        // media event.
        store.dispatch(MediaStateUpdateAnalyticsAction())
        store.dispatch(MediaConsumedAnalyticsAction("v1", "Clip", "clip", TrackingContentType.video, secondsConsumed = 10))
        // The same media action twice yields one fr_media_duration_video event.
        store.dispatch(MediaConsumedAnalyticsAction("v1", "Clip", "clip", TrackingContentType.video, secondsConsumed = 10))
        store.dispatch(ShareAnalyticsAction("Clip", "clip", "v1", TrackingContentType.video))
        // Position 0 and order 2 are logged as 1 and 3.
        store.dispatch(MarketingCardClickAnalyticsAction("c1", "Card", "Campaign", "g1", "G", "C", 0, 2, "large"))
        store.dispatch(PurchaseInteractionAction(isMobileOrder = false, isCheckout = false, eventId = "e1"))
        // grandTotal is logged as value and currencyCode as currency; each item becomes a nested
        // Bundle in the items array.
        store.dispatch(GAPurchaseCompleteAction(false, "o1", grandTotal = 20.0, tips = null, tax = 1.5, currencyCode = "USD",
            items = listOf(GAItem("i1", long))))

        assertEquals(listOf("select_content", "fr_media_duration_video", "share", "fr_marketing_card_click", "fr_tx_purchase_view_event", "purchase"),
            AnalyticsSdk.events.map { it.first })
        // Six-way destructuring needs the component6 defined below.
        val (content, media, share, card, view, purchase) = AnalyticsSdk.events.map { it.second }
        assertEquals(mapOf("id" to "a1", "name" to "x".repeat(100), "persona" to "lions", "title" to "Home CTA Banner",
            "content_type" to "article", "item_id" to "Home CTA Banner"), content.toMap())
        assertEquals(10, media.getInt("seconds_consumed"))
        // Shares are logged with method set to app.
        assertEquals("app", share.getString("method"))
        assertEquals(mapOf("id" to "c1", "title" to "Card", "persona" to "lions", "campaign_title" to "Campaign", "campaign_id" to "g1",
            "campaign_code" to "G", "code" to "C", "position_on_screen" to 1, "order_in_position" to 3, "card_size" to "large"), card.toMap())
        assertEquals("e1", view.getString("event_id"))
        assertEquals(listOf("o1", 20.0, "USD", 1.5), listOf(purchase.getString("transaction_id"), purchase.getDouble("value"),
            purchase.getString("currency"), purchase.getDouble("tax")))
        val item = (purchase.getParcelableArray("items")!!.single() as Bundle).toMap()
        assertEquals(mapOf("item_id" to "i1", "item_name" to "x".repeat(100)), item)
    }
}

/**
 * Kotlin's List declares component1 to component5 only; this adds the sixth by index.
 */
private operator fun <T> List<T>.component6() = this[5]
