/*
 * Tracking action for a share; every field defaults to null, and contentType takes a
 * TrackingContentType from the redux state package.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.sys.redux.state.TrackingContentType

data class ShareAnalyticsAction(
    val name: String? = null,
    val title: String? = null,
    val id: String? = null,
    val contentType: TrackingContentType? = null
) : TrackingAction
