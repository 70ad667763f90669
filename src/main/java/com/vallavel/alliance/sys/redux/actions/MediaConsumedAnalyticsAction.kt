/*
 * Tracks consumed media; the two Int counters default to zero and cannot be null, while every
 * other field defaults to null.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.redux.state.TrackingContentType

data class MediaConsumedAnalyticsAction(
    val id: String? = null,
    val name: String? = null,
    val title: String? = null,
    val contentType: TrackingContentType? = null,
    val media: Media? = null,
    val secondsConsumed: Int = 0,
    val currentTime: Int = 0
) : TrackingAction
