/*
 * A user action carrying ticketing id and name and email, each nullable.
 */
package com.vallavel.alliance.sys.redux.actions

data class TicketingUpdated(
    val ticketingId: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?
) : UserAction
