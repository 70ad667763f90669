/*
 * Action that makes the auth reducer set loggedIn to the given flag.
 */
package com.vallavel.alliance.sys.redux.actions

data class UserLoggedInUpdate(val isLoggedIn: Boolean) : AuthAction
