/*
 * Records media tracking events from the redux store while a video plays to its end. The order
 * must be start, play, then a first consumed report of 10 seconds, then only further 10-second
 * reports, and finally complete followed by end.
 */
package com.vallavel.alliance.components.videoplayer

import com.vallavel.alliance.constants.MediaPlayerState
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.redux.state.TrackingEventType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.rekotlin.BlockSubscriber

class MediaTrackingJobTest : AppJobTest() {
    @Test
    fun playingReportsItsStatesAndTenSecondsConsumed() {
        launchToMainScreen()
        val events = ArrayList<String>()
        var last: Any? = null
        CoreModule.mainStore.subscribe(BlockSubscriber<AppState> { state ->
            val tracking = state?.trackingState
            // The store calls this on every update, even when tracking is unchanged; the identity
            // check keeps one entry per tracking state.
            if (tracking === last) return@BlockSubscriber
            last = tracking
            when (tracking?.event) {
                TrackingEventType.media_state_update -> events.add("${tracking.mediaState}")
                TrackingEventType.media_consumed -> events.add("consumed ${tracking.secondsConsumed}")
                else -> {}
            }
        })
        host.open("client-app://video_detail?video_id=lio-v1")
        // Allows up to 30 s of real time for the first report, more than the default 20 s wait.
        host.waitUntil(30_000) { events.any { it.startsWith("consumed") } }
        host.waitUntil { events.lastOrNull() == "${MediaPlayerState.CONTENT_END}" }
        val (start, play, complete, end) = listOf(MediaPlayerState.CONTENT_START, MediaPlayerState.CONTENT_PLAY,
            MediaPlayerState.CONTENT_COMPLETE, MediaPlayerState.CONTENT_END).map { "$it" }
        val ended = events.indexOf(end)
        assertEquals(listOf(start, play, "consumed 10"), events.take(3))
        assertEquals(listOf(complete, end), events.subList(ended - 1, ended + 1))
        // Everything between the first report and complete must be a 10-second report. With only
        // one report, this range is empty and passes.
        assertTrue(events.subList(3, ended - 1).all { it == "consumed 10" })
    }
}
