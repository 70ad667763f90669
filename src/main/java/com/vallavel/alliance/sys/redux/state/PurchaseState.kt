/*
 * Carries the details of one purchase event as a ReKotlin state value: its source and type, the
 * event, venue and artist involved, order totals, line items, and resale transfer figures.
 * Implementing StateType lets a ReKotlin store hold it.
 */
package com.vallavel.alliance.sys.redux.state

import com.vallavel.alliance.data.models.extras.GAItem
import org.rekotlin.StateType
import java.util.Date

/**
 * Every property is a nullable var that defaults to null, so PurchaseState() is an empty state and
 * any subset can be filled. As a data class, its equals, hashCode and copy cover all these mutable
 * fields.
 */
data class PurchaseState(
    var source: PurchaseEventSource? = null,
    var event: PurchaseEventType? = null,
    var persona: String? = null,
    var cameFrom: String? = null,
    var eventId: String? = null,
    var eventName: String? = null,
    var date: Date? = null,
    var eventInfo: String? = null,
    var eventImageUrl: String? = null,
    var attractionId: String? = null,
    var attractionName: String? = null,
    var venueId: String? = null,
    var venueName: String? = null,
    var artistId: String? = null,
    var artistName: String? = null,
    var orderId: String? = null,
    var isResale: Boolean? = null,
    var basePriceTotal: Double? = null,
    var grandTotal: Double? = null,
    var discount: Double? = null,
    var tips: Double? = null,
    var tax: Double? = null,
    var currencyCode: String? = null,
    var price: Double? = null,
    var quantity: Long? = null,
    var itemListId: String? = null,
    var itemListName: String? = null,
    var itemId: String? = null,
    var itemName: String? = null,
    var itemCategory: String? = null,
    var itemVariant: String? = null,
    var items: List<GAItem>? = null,
    var transactionId: String? = null,
    var value: Double? = null,
    var currency: String? = null,
    var dismissReason: String? = null,
    var transferId: String? = null,
    var transferOrderId: String? = null,
    var postingId: String? = null,
    var buyerFees: Double? = null,
    var originalPrice: Double? = null,
    var sellerPayout: Double? = null,
    var sellerFees: Double? = null
) : StateType
