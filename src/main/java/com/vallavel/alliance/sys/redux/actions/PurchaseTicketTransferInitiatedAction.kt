/*
 * Purchase action with event details, quantity and price for a started ticket transfer; date and
 * event info may be left out.
 */
package com.vallavel.alliance.sys.redux.actions

import java.util.Date

class PurchaseTicketTransferInitiatedAction (
    var eventId: String?,
    var eventName: String?,
    var date: Date? = null,
    var eventInfo: String? = null,
    var quantity: Long?,
    var price: Double?) : PurchaseAction
