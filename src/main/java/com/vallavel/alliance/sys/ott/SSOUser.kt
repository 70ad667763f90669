package com.vallavel.alliance.sys.ott

/**
 * The user's profile in the subscription server's `users` answer.
 */
data class SSOUser(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null
)
