/*
 * Purchase action naming an event and a dismiss reason; all fields nullable.
 */
package com.vallavel.alliance.sys.redux.actions

data class PurchaseAbandonAction(
    var eventId: String?,
    var eventName: String?,
    var dismissReason: String?,
) : PurchaseAction
