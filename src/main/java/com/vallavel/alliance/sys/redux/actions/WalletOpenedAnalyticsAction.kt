/*
 * Tracking action with a preset default name and a null title, both mutable.
 */
package com.vallavel.alliance.sys.redux.actions

data class WalletOpenedAnalyticsAction(
    var name: String? = "wallet_view",
    var title: String? = null
) : TrackingAction
