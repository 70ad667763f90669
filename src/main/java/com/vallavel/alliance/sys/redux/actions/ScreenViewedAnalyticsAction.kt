/*
 * Tracking action for a viewed screen; every field defaults to null, so callers can pass only what
 * they know, such as a configuration component.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.configuration.Component

data class ScreenViewedAnalyticsAction(
    val id: String? = null,
    val name: String? = null,
    val title: String? = null,
    val component: Component? = null
) : TrackingAction
