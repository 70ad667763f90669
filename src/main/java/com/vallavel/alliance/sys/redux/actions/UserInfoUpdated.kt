/*
 * User action with first and last name; email defaults to null when omitted.
 */
package com.vallavel.alliance.sys.redux.actions

data class UserInfoUpdated (
    val firstName: String?,
    val lastName: String?,
    val email: String? = null
) : UserAction
