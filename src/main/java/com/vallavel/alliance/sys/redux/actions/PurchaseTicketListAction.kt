/*
 * Has no fields, so it carries nothing but its type; instances compare by reference.
 */
package com.vallavel.alliance.sys.redux.actions

class PurchaseTicketListAction: PurchaseAction
