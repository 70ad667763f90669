/*
 * User result, whose nullable data has no default and must always be passed.
 */
package com.vallavel.alliance.sys.ott

data class UserResponse (
    val success: Boolean = false,
    val data: SSOUser?,
    val message: String? = ""
)
