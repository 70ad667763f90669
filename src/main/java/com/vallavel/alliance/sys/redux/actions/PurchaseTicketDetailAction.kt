/*
 * Plain class holding one nullable eventId; equality compares references, not contents.
 */
package com.vallavel.alliance.sys.redux.actions

class PurchaseTicketDetailAction(
    var eventId: String?
): PurchaseAction
