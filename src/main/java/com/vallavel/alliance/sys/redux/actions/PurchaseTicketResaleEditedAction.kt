/*
 * Has the same fields as PurchaseTicketResaleInitiatedAction plus postingId, with quantity a
 * nullable Long and amounts nullable Doubles. Only date and eventInfo have defaults, so omitting
 * them forces named arguments afterwards.
 */
package com.vallavel.alliance.sys.redux.actions

import java.util.Date

class PurchaseTicketResaleEditedAction(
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
    var artistName: String?,
    var postingId: String?
): PurchaseAction
