/*
 * Plain class, not a data class, so instances compare by reference even when eventId matches.
 */
package com.vallavel.alliance.sys.redux.actions

class PurchaseTicketBarcodeViewAction(
    var eventId: String?
): PurchaseAction
