/*
 * Entitlement result, whose data defaults to an empty UserEntitlement rather than null.
 */
package com.vallavel.alliance.sys.ott

data class UserEntitlementResponse(
    val success: Boolean = false,
    val data: UserEntitlement? = UserEntitlement(),
    val message: String? = ""
)
