/*
 * Reports a media player state change as a tracking action, pairing playback state with ad state;
 * every field defaults to null, so either state may be omitted.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.components.videoplayer.data.MediaPlayerAdState
import com.vallavel.alliance.constants.MediaPlayerState
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.redux.state.TrackingContentType

data class MediaStateUpdateAnalyticsAction(
    val name: String? = null,
    val media: Media? = null,
    val contentType: TrackingContentType? = null,
    val mediaState: MediaPlayerState? = null,
    val mediaPlayerAdState: MediaPlayerAdState? = null
) : TrackingAction
