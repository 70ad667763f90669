/*
 * Builds a new AppState on every dispatch. It hands the action and the matching slice to that
 * slice's reducer, passing null for every slice when there is no prior state.
 */
package com.vallavel.alliance.sys.redux.reducers

import com.vallavel.alliance.sys.redux.state.AppState

import org.rekotlin.Action

fun appReducer(action: Action, state: AppState?): AppState =
    AppState(
        authState = authReducer(action, state?.authState),
        lifecycleState = lifecycleReducer(action, state?.lifecycleState),
        trackingState = trackingReducer(action, state?.trackingState),
        userState = userReducer(action, state?.userState),
        viewState = viewReducer(action, state?.viewState),
        purchaseState = purchaseReducer(action, state?.purchaseState)
    )
