/*
 * Has no fields or equals override, so instances compare by reference.
 */
package com.vallavel.alliance.sys.redux.actions

class PurchaseTicketTransferAcceptedAction: PurchaseAction
