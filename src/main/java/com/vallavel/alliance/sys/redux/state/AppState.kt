/*
 * Holds the whole store state as six nullable, reassignable slices, each itself a StateType.
 */
package com.vallavel.alliance.sys.redux.state

import org.rekotlin.StateType

data class AppState(
    var authState: AuthState?,
    var lifecycleState: LifecycleState?,
    var trackingState: TrackingState?,
    var userState: UserState?,
    var viewState: ViewState?,
    var purchaseState: PurchaseState?
) : StateType
