/*
 * Holds the details of one tracking event as a ReKotlin state: where it came from, the event type,
 * and the content, media, marketing card and navigation data attached to it. Every field is
 * nullable and defaults to null, so a state can be built naming only the fields an event uses.
 */
package com.vallavel.alliance.sys.redux.state

import com.vallavel.alliance.components.videoplayer.data.MediaPlayerAdState
import com.vallavel.alliance.constants.MediaPlayerState
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.extras.TrackingData
import com.vallavel.alliance.data.models.interfaces.IContent
import org.rekotlin.StateType

/**
 * As a data class, equals, hashCode and copy cover all 26 properties. Since each is a var, a held
 * instance can also be changed in place.
 */
data class TrackingState(
    var source: TrackingEventSource? = null,
    var event: TrackingEventType? = null,
    var name: String? = null,
    var persona: String? = null,
    var id: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var component: Component? = null,
    var contentItem: IContent? = null,
    var mediaState: MediaPlayerState? = null,
    var mediaAdState: MediaPlayerAdState?= null,
    var contentType: TrackingContentType? = null,
    var secondsConsumed: Int? = null,
    var currentTime: Int? = null,
    var marketingCardGroupAnalyticsTitle: String? = null,
    var marketingCardGroupAnalyticsId: String? = null,
    var marketingCardGroupCode: String? = null,
    var marketingCardCode: String? = null,
    var marketingCardGroupPosition: Int? = null,
    var marketingCardOrder: Int? = null,
    var marketingCardGroupAnalyticsCardSize: String? = null,
    var cameFrom: String? = null,
    var path: String? = null,
    var notificationChannel: String? = null,
    var extraParams: Map<String, String>? = null,
    var adobeTrackingData: TrackingData? = null

) : StateType
