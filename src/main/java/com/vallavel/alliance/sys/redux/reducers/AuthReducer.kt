/*
 * Sets the login flag when an auth action arrives. Any other action gets the existing state back
 * untouched.
 */
package com.vallavel.alliance.sys.redux.reducers

import com.vallavel.alliance.sys.redux.actions.AuthAction
import com.vallavel.alliance.sys.redux.actions.UserLoggedIn
import com.vallavel.alliance.sys.redux.actions.UserLoggedInUpdate
import com.vallavel.alliance.sys.redux.actions.UserLoggedOut
import com.vallavel.alliance.sys.redux.state.AuthState
import com.vallavel.alliance.sys.user.UserProvider

import org.rekotlin.Action

fun authReducer(action: Action, state: AuthState?): AuthState? =
    if (action !is AuthAction) state
    else {

        // With no prior state, this starts from UserProvider's current login status. Otherwise it
        // edits a copy and leaves the passed state as it was.
        var newState: AuthState? = state?.copy() ?: initialAuthState()
        when (action) {
            is UserLoggedIn -> {
                newState?.loggedIn = true
            }
            is UserLoggedOut -> {
                newState?.loggedIn = false
            }
            is UserLoggedInUpdate -> {
                newState?.loggedIn = action.isLoggedIn
            }
        }
        newState
    }

/**
 * This is read only when no auth state exists yet.
 */
fun initialAuthState() = AuthState(loggedIn = UserProvider.isLoggedIn)
