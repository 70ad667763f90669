/*
 * Offer ids that are active for a user, an empty list by default.
 */
package com.vallavel.alliance.sys.ott

data class UserEntitlement(
    val activeOfferIds: List<String> = listOf(),
)
