/*
 * Tracking action carrying an optional persona string, null by default.
 */
package com.vallavel.alliance.sys.redux.actions

data class PersonaSwitchAnalyticsAction(val persona: String? = null) : TrackingAction
