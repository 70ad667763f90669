/*
 * Forwards selected slices of the main store to Firebase Analytics. start() subscribes four
 * ReKotlin subscribers. Tracking and purchase states go through logEvent and logPurchaseEvent,
 * which first derive an event name with the private getEventName extensions and stop when none
 * results. They then copy each non-null field into a Bundle under a key from
 * AnalyticsAttributeName or a standard Firebase parameter. User state becomes the user id and user
 * properties, auth state becomes the logged_in property, and the app instance id is dispatched
 * back into the store.
 */
package com.vallavel.alliance.sys.providers.analytics

import androidx.core.os.bundleOf
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.state.AuthState
import com.vallavel.alliance.sys.redux.state.PurchaseEventType
import com.vallavel.alliance.sys.redux.state.PurchaseState
import com.vallavel.alliance.sys.redux.state.TrackingEventType
import com.vallavel.alliance.sys.redux.state.TrackingState
import com.vallavel.alliance.sys.redux.state.UserState
import com.vallavel.alliance.sys.redux.state.updateAnalyticsId
import com.vallavel.alliance.ui.util.DateUtil
import com.google.firebase.analytics.FirebaseAnalytics
import org.apache.commons.text.WordUtils
import org.rekotlin.BlockSubscriber
import timber.log.Timber
import java.lang.ref.WeakReference

object FirebaseAnalyticsProvider {
    /**
     * Created on first access from CoreModule.appContext, so that context must be ready before any
     * subscriber fires or any log method runs; all logging and user-property calls below share
     * this one instance, while start() fetches the instance id through its own getInstance call.
     */
    internal val analytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(CoreModule.appContext)
    }
    /**
     * Maps each custom parameter or user-property key to the snake_case string actually sent; the
     * code always reads the string field, so name_ is sent as name and purchaseValue as value.
     */
    enum class AnalyticsAttributeName(val string: String) {
        ticketingId("ticketing_id"),
        pushId("push_id"),
        favoriteTeam("favorite_team"),
        locationOn("location_on"),
        notificationsOn("notifications_on"),
        loggedIn("logged_in"),
        subscriberId("subscriber_id"),
        subscriberPlanCodes("subscriber_plan_codes"),
        id("id"),
        name_("name"),
        persona("persona"),
        title("title"),
        subtitle("subtitle"),
        secondsConsumed("seconds_consumed"),
        campaignTitle("campaign_title"),
        campaignId("campaign_id"),
        campaignCode("campaign_code"),
        code("code"),
        positionOnScreen("position_on_screen"),
        orderInPosition("order_in_position"),
        cardSize("card_size"),
        inVenue("in_venue"),
        cameFrom("came_from"),
        eventId("event_id"),
        eventName("event_name"),
        date("date"),
        eventInfo("event_info"),
        eventImageUrl("event_image_url"),
        attractionId("attraction_id"),
        attractionName("attraction_name"),
        venueId("venue_id"),
        venueName("venue_name"),
        artistId("artist_id"),
        artistName("artist_name"),
        orderId("order_id"),
        isResale("is_resale"),
        basePriceTotal("base_price_total"),
        grandTotal("grand_total"),
        currencyCode("currency_code"),
        dismissReason("dismiss_reason"),
        tips("tips"),

        // ecommerce
        transactionId("transaction_id"),
        purchaseValue("value"),
        itemListId("item_list_id"),
        itemListName("item_list_name"),
        itemId("item_id"),
        itemName("item_name"),
        itemCategory("item_category"),
        itemVariant("item_variant"),
        currency("currency"),
        price("price"),
        quantity("quantity"),
        discount("discount"),
        tax("tax"),
        items("items"),

        transferId("transfer_id"),
        transferOrderId("transfer_order_id"),
        postingId("posting_id"),
        buyerFees("buyer_fees"),
        originalPrice("original_price"),
        sellerPayout("seller_payout"),
        sellerFees("seller_fees")
    }

    /**
     * A null slice is ignored; otherwise every field of the user state is pushed as a user
     * property through setUserAttributes.
     */
    private val userSubscriber = BlockSubscriber<UserState> { userState -> if (userState == null) return@BlockSubscriber
        WeakReference(this).get()?.run { setUserAttributes(userState) }
    }

    /**
     * Its subscription in start() has no skipRepeats, so this runs on every store update and
     * rewrites logged_in as the string true or false even when nothing changed.
     */
    private val authSubscriber = BlockSubscriber<AuthState> { authState -> if (authState == null) return@BlockSubscriber
        Timber.i("setUserProperty ${AnalyticsAttributeName.loggedIn.string}=${authState.loggedIn}")
        analytics.setUserProperty(AnalyticsAttributeName.loggedIn.string, authState.loggedIn.toString())
    }

    /**
     * Both event subscribers drop a null slice and hand the whole state to the matching log
     * method, which alone decides whether anything is sent.
     */
    private val trackingSubscriber = BlockSubscriber<TrackingState?> { trackingState -> if (trackingState == null) return@BlockSubscriber
        logEvent(trackingState)
    }

    private val purchaseSubscriber = BlockSubscriber<PurchaseState?> { purchaseState -> if (purchaseState == null) return@BlockSubscriber
        logPurchaseEvent(purchaseState)
    }

    /**
     * Wires the four subscribers to the main store and requests the app instance id; until it
     * runs, no state change reaches Firebase.
     */
    fun start() {
        CoreModule.mainStore.subscribe(authSubscriber) { subscription ->
            subscription.select { state -> state.authState }
        }

        // map the Store<AppState> to Store<UserState>
        CoreModule.mainStore.subscribe(userSubscriber) { subscription ->
            subscription.select { state -> state.userState }.skipRepeats()
        }
        // With skipRepeats, an event is logged only when the selected slice differs from the
        // previous one, so dispatching an equal tracking state twice in a row yields one Firebase
        // event.
        CoreModule.mainStore.subscribe(trackingSubscriber) { subscription ->
            subscription.select { state -> state.trackingState }.skipRepeats()
        }
        CoreModule.mainStore.subscribe(purchaseSubscriber) { subscription ->
            subscription.select { state -> state.purchaseState }.skipRepeats()
        }
        // The id arrives asynchronously; only a successful task is dispatched, as an
        // updateAnalyticsId action carrying task.result, and a failed task is dropped without
        // logging.
        FirebaseAnalytics.getInstance(CoreModule.appContext).appInstanceId.addOnCompleteListener { task ->
            if (task.isSuccessful) dispatchMainThread(CoreModule.mainStore, updateAnalyticsId(task.result))
        }
    }

    // COLLECTING ANALYTICS METHODS
    internal fun logEvent(state: TrackingState) {
        // No name means no event: getEventName returns null when the source abbreviation or the
        // event is missing, and the method ends before building a bundle.
        val eventName = state.getEventName() ?: return
        // Types listed in shouldNotTrack are filtered out after a name was derived, so they never
        // reach Firebase even though getEventName would name them.
        if (state.event.shouldNotTrack()) return

        val bundle = bundleOf()
        // Each optional field is added only when non-null, and string values pass through
        // asFirebaseString, which keeps at most the first 100 characters.
        state.id?.let { bundle.putString(AnalyticsAttributeName.id.string, asFirebaseString(it)) }
        state.name?.let { bundle.putString(AnalyticsAttributeName.name_.string, asFirebaseString(it)) }
        state.persona?.let { bundle.putString(AnalyticsAttributeName.persona.string, asFirebaseString(it)) }
        // Titles and subtitles are made readable before truncation, so a title home-Cta is stored
        // as Home CTA.
        state.title?.let { bundle.putString(AnalyticsAttributeName.title.string, asFirebaseString(it.makeDashedStringHumanReadable())) }
        state.subtitle?.let { bundle.putString(AnalyticsAttributeName.subtitle.string, asFirebaseString(it.makeDashedStringHumanReadable())) }
        state.secondsConsumed?.let { bundle.putInt(AnalyticsAttributeName.secondsConsumed.string, it) }

        // for marketing cards
        state.marketingCardGroupAnalyticsTitle?.let { bundle.putString(AnalyticsAttributeName.campaignTitle.string, asFirebaseString(it)) }
        state.marketingCardGroupAnalyticsId?.let { bundle.putString(AnalyticsAttributeName.campaignId.string, asFirebaseString(it)) }
        state.marketingCardGroupCode?.let { bundle.putString(AnalyticsAttributeName.campaignCode.string, asFirebaseString(it)) }
        state.marketingCardCode?.let { bundle.putString(AnalyticsAttributeName.code.string, asFirebaseString(it)) }
        // Position and order are shifted to one-based values: a group position of 0 with a card
        // order of 2 is sent as position_on_screen 1 and order_in_position 3.
        state.marketingCardGroupPosition?.let { bundle.putInt(AnalyticsAttributeName.positionOnScreen.string, it + 1) }
        state.marketingCardOrder?.let { bundle.putInt(AnalyticsAttributeName.orderInPosition.string, it + 1) }
        state.marketingCardGroupAnalyticsCardSize?.let { bundle.putString(AnalyticsAttributeName.cardSize.string, asFirebaseString(it)) }

        state.cameFrom?.let { bundle.putString(AnalyticsAttributeName.cameFrom.string, asFirebaseString(it)) }

        // for firebase content
        state.contentType?.let {
            // contentType is stored through toString without the 100-character cut.
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, it.toString())
            // Copies the already processed title into ITEM_ID, so it relies on the title line
            // above having run first; with no title, getString yields null and ITEM_ID is put as
            // null.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, bundle.getString(AnalyticsAttributeName.title.string))
        }

        // Screen views reuse the truncated name entry for both SCREEN_NAME and SCREEN_CLASS; a
        // view with a contentType is never named screen_view by getEventName, so it skips this
        // block.
        if (eventName == FirebaseAnalytics.Event.SCREEN_VIEW) {
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, bundle.getString(AnalyticsAttributeName.name_.string))
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, bundle.getString(AnalyticsAttributeName.name_.string))
        }
        if (eventName == FirebaseAnalytics.Event.SHARE) {
            bundle.putString(FirebaseAnalytics.Param.METHOD, "app")
        }

        Timber.i("logEvent eventName=$eventName\t\t$bundle")
        analytics.logEvent(eventName, bundle)
    }

    internal fun logPurchaseEvent(state: PurchaseState) {
        // Same early exit as logEvent, but without a shouldNotTrack filter: every purchase state
        // whose event is non-null gets a name and is logged.
        val eventName = state.getEventName() ?: return

        val bundle = bundleOf()
        state.persona?.let { bundle.putString(AnalyticsAttributeName.persona.string, asFirebaseString(it)) }
        state.cameFrom?.let { bundle.putString(AnalyticsAttributeName.cameFrom.string, asFirebaseString(it)) }

        state.eventId?.let { bundle.putString(AnalyticsAttributeName.eventId.string, asFirebaseString(it)) }
        state.eventName?.let { bundle.putString(AnalyticsAttributeName.eventName.string, asFirebaseString(it)) }
        // The date is formatted by DateUtil with the pattern yyyy-MM-dd instead of being
        // truncated.
        state.date?.let { bundle.putString(AnalyticsAttributeName.date.string, DateUtil.getOutputDateString(it, "yyyy-MM-dd")) }
        state.attractionId?.let { bundle.putString(AnalyticsAttributeName.attractionId.string, asFirebaseString(it)) }
        state.attractionName?.let { bundle.putString(AnalyticsAttributeName.attractionName.string, asFirebaseString(it)) }
        state.venueId?.let { bundle.putString(AnalyticsAttributeName.venueId.string, asFirebaseString(it)) }
        state.venueName?.let { bundle.putString(AnalyticsAttributeName.venueName.string, asFirebaseString(it)) }

        state.orderId?.let { bundle.putString(AnalyticsAttributeName.orderId.string, asFirebaseString(it)) }
        state.isResale?.let { bundle.putBoolean(AnalyticsAttributeName.isResale.string, it) }
        state.basePriceTotal?.let { bundle.putDouble(AnalyticsAttributeName.basePriceTotal.string, it) }
        state.grandTotal?.let { bundle.putDouble(AnalyticsAttributeName.grandTotal.string, it) }
        state.currencyCode?.let { bundle.putString(AnalyticsAttributeName.currencyCode.string, asFirebaseString(it)) }
        state.dismissReason?.let { bundle.putString(AnalyticsAttributeName.dismissReason.string, asFirebaseString(it)) }

        state.transactionId?.let { bundle.putString(AnalyticsAttributeName.transactionId.string, asFirebaseString(it)) }
        // Value, currency, item list and single-item fields use standard Firebase parameter keys,
        // while transaction id and tips use custom keys from AnalyticsAttributeName.
        state.value?.let { bundle.putDouble(FirebaseAnalytics.Param.VALUE, it) }
        state.currency?.let { bundle.putString(FirebaseAnalytics.Param.CURRENCY, asFirebaseString(it)) }

        // item list
        state.itemListId?.let { bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, asFirebaseString(it)) }
        state.itemListName?.let { bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, asFirebaseString(it)) }

        state.itemId?.let { bundle.putString(FirebaseAnalytics.Param.ITEM_ID, asFirebaseString(it)) }
        state.itemName?.let { bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, asFirebaseString(it)) }
        state.itemCategory?.let { bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, asFirebaseString(it)) }
        state.price?.let { bundle.putDouble(FirebaseAnalytics.Param.PRICE, it) }
        state.quantity?.let { bundle.putLong(FirebaseAnalytics.Param.QUANTITY, it) }
        state.discount?.let { bundle.putDouble(FirebaseAnalytics.Param.DISCOUNT, it) }
        state.tips?.let { bundle.putDouble(AnalyticsAttributeName.tips.string, it) }
        state.tax?.let { bundle.putDouble(FirebaseAnalytics.Param.TAX, it) }

        // These event, artist, transfer and posting fields are written as given, without the
        // 100-character cut applied to the string fields above.
        state.eventInfo?.let { bundle.putString(AnalyticsAttributeName.eventInfo.string, it) }
        state.eventImageUrl?.let { bundle.putString(AnalyticsAttributeName.eventImageUrl.string, it) }
        state.artistId?.let { bundle.putString(AnalyticsAttributeName.artistId.string, it) }
        state.artistName?.let { bundle.putString(AnalyticsAttributeName.artistName.string, it) }

        state.transferId?.let { bundle.putString(AnalyticsAttributeName.transferId.string, it) }
        state.transferOrderId?.let { bundle.putString(AnalyticsAttributeName.transferOrderId.string, it) }
        state.postingId?.let { bundle.putString(AnalyticsAttributeName.postingId.string, it) }
        state.buyerFees?.let { bundle.putDouble(AnalyticsAttributeName.buyerFees.string, it) }
        state.originalPrice?.let { bundle.putDouble(AnalyticsAttributeName.originalPrice.string, it) }
        state.sellerPayout?.let { bundle.putDouble(AnalyticsAttributeName.sellerPayout.string, it) }
        state.sellerFees?.let { bundle.putDouble(AnalyticsAttributeName.sellerFees.string, it) }

        // items
        state.items?.let {
            // Every item becomes its own Bundle holding only its non-null fields; bundleOf stores
            // the resulting array under the items key and putAll merges it into the event bundle,
            // so an empty list still yields an empty items array.
            bundle.putAll(bundleOf(AnalyticsAttributeName.items.string to it.map { item ->
                val itemBundle = bundleOf()
                item.itemId?.let { itemId -> itemBundle.putString(AnalyticsAttributeName.itemId.string, asFirebaseString(itemId)) }
                item.itemName?.let { itemName -> itemBundle.putString(AnalyticsAttributeName.itemName.string, asFirebaseString(itemName)) }
                item.itemCategory?.let { itemCategory -> itemBundle.putString(AnalyticsAttributeName.itemCategory.string, asFirebaseString(itemCategory)) }
                item.itemVariant?.let { itemVariant -> itemBundle.putString(AnalyticsAttributeName.itemVariant.string, asFirebaseString(itemVariant)) }
                item.currency?.let { itemCurrency -> itemBundle.putString(AnalyticsAttributeName.currency.string, asFirebaseString(itemCurrency)) }
                item.price?.let { itemPrice -> itemBundle.putDouble(AnalyticsAttributeName.price.string, itemPrice) }
                item.quantity?.let { itemQuantity -> itemBundle.putLong(AnalyticsAttributeName.quantity.string, itemQuantity) }
                item.discount?.let { itemDiscount -> itemBundle.putDouble(AnalyticsAttributeName.discount.string, itemDiscount) }
                itemBundle
            }.toTypedArray()))
        }

        Timber.i("logEvent eventName=$eventName\t\t$bundle")
        analytics.logEvent(eventName, bundle)
    }

    /**
     * Writes every field on each distinct user state, so any field that is null is handed to
     * Firebase as null instead of being skipped, and os is always set to android.
     */
    internal fun setUserAttributes(state: UserState) {
        Timber.i("setUserAttributes state=$state")
        analytics.setUserId(state.userId)
        analytics.setUserProperty(AnalyticsAttributeName.subscriberId.string, state.subscriberId)
        analytics.setUserProperty("os", "android")
        analytics.setUserProperty(AnalyticsAttributeName.ticketingId.string, state.ticketingId)
        analytics.setUserProperty(AnalyticsAttributeName.favoriteTeam.string, state.favoriteTeam)
        analytics.setUserProperty(AnalyticsAttributeName.pushId.string, state.pushId)
        analytics.setUserProperty(AnalyticsAttributeName.inVenue.string, state.isInVenue.toString())
        analytics.setUserProperty(AnalyticsAttributeName.subscriberPlanCodes.string, state.subscriberPlanCodes)
        // Nullable flags collapse to two strings: null and false both become false.
        analytics.setUserProperty(AnalyticsAttributeName.locationOn.string, (state.locationEnabled == true).toString())
        analytics.setUserProperty(AnalyticsAttributeName.notificationsOn.string, (state.notificationsEnabled == true).toString())
    }


    // HELPERS
    private fun TrackingState.getEventName(): String? {
        // Both the source abbreviation and the event are required; missing either returns null,
        // which makes logEvent skip the state.
        val source = this.source?.abbreviation() ?: return null
        val event = this.event ?: return null

        // Branches are checked in order, and any event not matched falls to the else branch, named
        // as the abbreviation, an underscore and the event's string form.
        return when {
            this.event == TrackingEventType.login -> FirebaseAnalytics.Event.LOGIN
            // A view without contentType is a screen view; with one it becomes select_content,
            // which logEvent fills with CONTENT_TYPE and ITEM_ID.
            this.event == TrackingEventType.view -> if (this.contentType == null) FirebaseAnalytics.Event.SCREEN_VIEW else FirebaseAnalytics.Event.SELECT_CONTENT
            // Embeds source and content type: an abbreviation ab with a content type whose string
            // form is video gives ab_media_duration_video.
            this.event == TrackingEventType.media_consumed -> "${source}_media_duration_" + this.contentType
            this.event == TrackingEventType.share -> FirebaseAnalytics.Event.SHARE
            this.event == TrackingEventType.judo_view -> "judo_screen_view"
            else -> "${source}_$event"
        }
    }

    /**
     * Unlike the tracking variant, a missing source does not drop the event: without an
     * abbreviation the name is the event's string form, while with one the three standard purchase
     * events map to Firebase constants and every other event becomes abbreviation_event.
     */
    private fun PurchaseState.getEventName(): String? {
        if (event == null) return null
        val source = this.source?.abbreviation()?.let { // if null, we have no abbreviation, we use event instead
             when (event) {
                 PurchaseEventType.select_item -> FirebaseAnalytics.Event.SELECT_ITEM
                 PurchaseEventType.begin_checkout -> FirebaseAnalytics.Event.BEGIN_CHECKOUT
                 PurchaseEventType.purchase -> FirebaseAnalytics.Event.PURCHASE
                 else -> "${it}_$event"
             }
        } ?: run { event.toString() }

        return source
    }

    /**
     * Keeps at most the first 100 characters; shorter strings come back unchanged.
     */
    private fun asFirebaseString(string: String): String {
        return string.take(100)
    }

    /**
     * Dashes become spaces, then only an already capitalised Cta becomes CTA, and
     * WordUtils.capitalize uppercases the first letter of each word: home-Cta-banner gives Home
     * CTA Banner, while home-cta gives Home Cta.
     */
    private fun String.makeDashedStringHumanReadable(): String {
        return WordUtils.capitalize(this.replace("-", " ").replace("Cta", "CTA"))
    }

    /**
     * A null event also counts as untrackable, although logEvent only reaches this check after
     * getEventName has already rejected a null event.
     */
    private fun TrackingEventType?.shouldNotTrack(): Boolean {
        return this == null
                || this == TrackingEventType.media_state_update
                || this == TrackingEventType.adobe_view
                || this == TrackingEventType.adobe_action
                || this == TrackingEventType.notification_open
    }
}
