/*
 * Only date and eventInfo default to null, and they sit mid-list, so callers skipping them must
 * name artistId, artistName and postingId.
 */
package com.vallavel.alliance.sys.redux.actions

import java.util.Date

class PurchaseTicketResaleCancelledAction(
    var eventId: String?,
    var eventName: String?,
    var date: Date? = null,
    var eventInfo: String? = null,
    var artistId: String?,
    var artistName: String?,
    var postingId: String?
): PurchaseAction
