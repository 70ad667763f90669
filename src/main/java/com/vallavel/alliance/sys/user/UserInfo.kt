/*
 * Holds an optional first name, last name and email, each null by default.
 */
package com.vallavel.alliance.sys.user

data class UserInfo(
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null
)
