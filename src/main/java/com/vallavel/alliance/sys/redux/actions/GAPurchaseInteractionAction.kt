/*
 * Carries a purchase step as a PurchaseAction, flagged by isCheckout, with optional event,
 * attraction and venue details.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.extras.GAItem
import java.util.Date

/**
 * The seven fields from eventId to venueName default to null; skipping them needs named arguments,
 * since currency, value and items come after them without defaults.
 */
data class GAPurchaseInteractionAction(
    var isCheckout: Boolean,
    var eventId: String? = null,
    var eventName: String? = null,
    var date: Date? = null,
    var attractionId: String? = null,
    var attractionName: String? = null,
    var venueId: String? = null,
    var venueName: String? = null,
    var currency: String?,
    var value: Double?,
    var items: List<GAItem>?
) : PurchaseAction
