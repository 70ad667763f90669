/*
 * Sets or clears ticketing credentials; only memberId is required, and name and email default to
 * null.
 */
package com.vallavel.alliance.sys.providers.interfaces

interface TicketingCredentialManager {

    fun setCredentials(
        memberId: String,
        firstName: String? = null,
        lastName: String? = null,
        email: String? = null
    )

    fun clearCredentials()
}
