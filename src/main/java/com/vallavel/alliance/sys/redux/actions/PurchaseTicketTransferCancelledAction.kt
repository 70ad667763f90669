/*
 * Purchase action for a cancelled ticket transfer, holding its id and an optional order id.
 */
package com.vallavel.alliance.sys.redux.actions

class PurchaseTicketTransferCancelledAction(var transferId: String?, var transferOrderId: String? = null) :
    PurchaseAction
