/*
 * A TrackingAction for a viewed screen; every field is optional and defaults to null.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.extras.TrackingData

data class JudoScreenViewedAnalyticsAction(
    val name: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val adobeTrackingData: TrackingData? = null
) : TrackingAction
