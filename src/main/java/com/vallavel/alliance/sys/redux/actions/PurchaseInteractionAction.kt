/*
 * Data class implementing PurchaseAction. The mobile-order and checkout flags must be passed,
 * while every event, attraction and venue field defaults to null.
 */
package com.vallavel.alliance.sys.redux.actions

import java.util.Date

data class PurchaseInteractionAction(
    var isMobileOrder: Boolean,
    var isCheckout: Boolean,
    var eventId: String? = null,
    var eventName: String? = null,
    var date: Date? = null,
    var attractionId: String? = null,
    var attractionName: String? = null,
    var venueId: String? = null,
    var venueName: String? = null
) : PurchaseAction
