/*
 * Tracking action with an optional path and an optional map of string parameters.
 */
package com.vallavel.alliance.sys.redux.actions

data class AdobeDirectTrackingAction(val path: String? = null, val params: Map<String, String>? = null) : TrackingAction
