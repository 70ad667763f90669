/*
 * Turns media playback and ad events into analytics actions and dispatches them to
 * CoreModule.mainStore through dispatchMainThread. As a Kotlin object, it keeps one shared set of
 * fields for the whole process: the current media, a tracking name and a content type. The event
 * methods read these fields when they build their actions. Content and ad events sent before init,
 * or after clear, carry a null title and a null media, because they take both from currentMedia.
 * updateTrackingName affects only the ten-second consumption action, and clear returns all three
 * fields to their starting values.
 */
package com.vallavel.alliance.sys.providers.analytics

import com.vallavel.alliance.components.videoplayer.data.MediaPlayerAdState
import com.vallavel.alliance.constants.MediaPlayerState
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.MediaConsumedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.MediaStateUpdateAnalyticsAction
import com.vallavel.alliance.sys.redux.state.TrackingContentType

object MediaTracker {
    /**
     * Set by init and reset to null by clear. Every content and ad event takes both its title and
     * its media object from here.
     */
    private var currentMedia: Media? = null
    /**
     * Null until updateTrackingName runs. Only onTenSecondsConsumed sends it.
     */
    private var currentTrackingName: String? = null
    /**
     * Stored by init and read when the consumption action is built.
     */
    private var trackingContentType: TrackingContentType = TrackingContentType.video

    /**
     * Calling this with no argument stores the default rather than null. Pass null explicitly to
     * unset the name.
     */
    fun updateTrackingName(trackingName:String? = "") {
        currentTrackingName = trackingName
    }

    /**
     * Replaces any earlier media and content type but leaves the tracking name alone, so the name
     * carries over to the next media unless clear or updateTrackingName changes it.
     */
    fun init(contentType:TrackingContentType = TrackingContentType.video, media: Media) {
        currentMedia = media
        trackingContentType = contentType
    }

    fun start() {
        // Each content event builds the same action: the title and media from currentMedia, the
        // video content type and one MediaPlayerState constant. Only that constant differs between
        // start, play, pause, complete and end.
        CoreModule.mainStore.dispatchMainThread(
            MediaStateUpdateAnalyticsAction(
                currentMedia?.title,
                currentMedia,
                TrackingContentType.video,
                MediaPlayerState.CONTENT_START
            )
        )
    }

    fun play() {
        CoreModule.mainStore.dispatchMainThread(
            MediaStateUpdateAnalyticsAction(
                currentMedia?.title,
                currentMedia,
                TrackingContentType.video,
                MediaPlayerState.CONTENT_PLAY
            )
        )
    }

    fun pause() {
        CoreModule.mainStore.dispatchMainThread(
            MediaStateUpdateAnalyticsAction(
                currentMedia?.title,
                currentMedia,
                TrackingContentType.video,
                MediaPlayerState.CONTENT_PAUSE
            )
        )
    }

    fun complete() {
        CoreModule.mainStore.dispatchMainThread(
            MediaStateUpdateAnalyticsAction(
                currentMedia?.title,
                currentMedia,
                TrackingContentType.video,
                MediaPlayerState.CONTENT_COMPLETE
            )
        )
    }

    fun end() {
        CoreModule.mainStore.dispatchMainThread(
            MediaStateUpdateAnalyticsAction(
                currentMedia?.title,
                currentMedia,
                TrackingContentType.video,
                MediaPlayerState.CONTENT_END
            )
        )
    }

    /**
     * Uses the media passed in rather than currentMedia, so it does not depend on init. It sends
     * that media's analyticsId and analyticsTitle, with the fixed 10 and the caller's position as
     * the last two arguments.
     */
    fun onTenSecondsConsumed(media: Media?, position: Int) {
        CoreModule.mainStore.dispatchMainThread(
            MediaConsumedAnalyticsAction(
                media?.analyticsId,
                currentTrackingName,
                media?.analyticsTitle,
                trackingContentType,
                media,
                10,
                position
            )
        )
    }

    /**
     * Resets each field to the value it starts with, so later events behave as though no media had
     * been set up.
     */
    fun clear(){
        currentTrackingName = null
        trackingContentType = TrackingContentType.video
        currentMedia = null
    }

    /**
     * Only adStart and adComplete forward an ad state; the other ad events send none.
     */
    fun adStart(adState: MediaPlayerAdState) {
        CoreModule.mainStore.dispatchMainThread(
            MediaStateUpdateAnalyticsAction(
                currentMedia?.title,
                currentMedia,
                TrackingContentType.video,
                MediaPlayerState.AD_STARTED,
                adState
            )
        )
    }

    fun adPause(){
        CoreModule.mainStore.dispatchMainThread(
            MediaStateUpdateAnalyticsAction(
                currentMedia?.title,
                currentMedia,
                TrackingContentType.video,
                MediaPlayerState.AD_PAUSED
            )
        )
    }

    fun adPlaying(){
        CoreModule.mainStore.dispatchMainThread(
            MediaStateUpdateAnalyticsAction(
                currentMedia?.title,
                currentMedia,
                TrackingContentType.video,
                MediaPlayerState.AD_PLAYING
            )
        )
    }

    /**
     * Follows the same pattern as adStart but with the AD_COMPLETE state, passing the given
     * adState through unchanged as the sixth argument.
     */
    fun adComplete(adState: MediaPlayerAdState) {
        CoreModule.mainStore.dispatchMainThread(
            MediaStateUpdateAnalyticsAction(
                currentMedia?.title,
                currentMedia,
                TrackingContentType.video,
                MediaPlayerState.AD_COMPLETE,
                adState
            )
        )
    }

}
