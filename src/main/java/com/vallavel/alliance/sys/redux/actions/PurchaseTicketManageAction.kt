/*
 * Mutable ticket-management details: eventId and eventName must be passed even when null, while
 * date, quantity, eventInfo and orderId default to null.
 */
package com.vallavel.alliance.sys.redux.actions

import java.util.Date

class PurchaseTicketManageAction(
    var eventId: String?,
    var eventName: String?,
    var date: Date? = null,
    var quantity: Long? = null,
    var eventInfo: String? = null,
    var orderId: String? = null
    ): PurchaseAction
