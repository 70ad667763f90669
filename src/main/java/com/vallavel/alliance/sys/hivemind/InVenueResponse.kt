/*
 * The answer to getInVenue; every field, down to in_venue, may be null.
 */
package com.vallavel.alliance.sys.hivemind

data class InVenueResponse(
    val userProperties: UserProperties?,
    val debug: String?
) {
    data class UserProperties(val in_venue: Boolean?)
}
