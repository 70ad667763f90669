/*
 * Quantity is a nullable Long, while price, fee, payout and original-price amounts are nullable
 * Doubles. Callers omitting date or eventInfo must pass later arguments by name.
 */
package com.vallavel.alliance.sys.redux.actions

import java.util.Date

class PurchaseTicketResaleInitiatedAction(
    var eventId: String?,
    var eventName: String?,
    var date: Date? = null,
    var eventInfo: String? = null,
    var quantity: Long?,
    var price: Double?,
    var buyerFees: Double?,
    var originalPrice: Double?,
    var sellerPayout: Double?,
    var sellerFees: Double?,
    var artistId: String?,
    var artistName: String?
): PurchaseAction
