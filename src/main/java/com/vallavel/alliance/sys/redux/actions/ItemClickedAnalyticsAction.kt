/*
 * A TrackingAction for a clicked item, whose name defaults to null when omitted.
 */
package com.vallavel.alliance.sys.redux.actions

data class ItemClickedAnalyticsAction(val name: String? = null) : TrackingAction
