/*
 * Auth action for a login; cameFrom defaults to null when not given.
 */
package com.vallavel.alliance.sys.redux.actions

data class UserLoggedIn(val cameFrom: String? = null) : AuthAction
