/*
 * Keeps one login flag as the store's authentication slice.
 */
package com.vallavel.alliance.sys.redux.state

import org.rekotlin.StateType

data class AuthState(var loggedIn: Boolean) : StateType
