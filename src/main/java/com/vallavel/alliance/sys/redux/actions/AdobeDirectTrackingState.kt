/*
 * Tracking action with the same two optional fields, path and string parameter map.
 */
package com.vallavel.alliance.sys.redux.actions

data class AdobeDirectTrackingState(val path: String? = null, val params: Map<String, String>? = null) : TrackingAction
