/*
 * Unit checks on the video player classes, built directly on a bare Robolectric activity without
 * the app host. They cover the media source chosen from the URL's extension, media consumed
 * reporting through the redux store for a live video, and the access-tag rule of the sign-in
 * provider.
 */
package com.vallavel.alliance.components.videoplayer

import android.os.Looper
import com.vallavel.alliance.components.videoplayer.controllers.VideoDetails
import com.vallavel.alliance.components.videoplayer.controllers.VideoPlayerController
import com.vallavel.alliance.components.videoplayer.controllers.VideoPlayerManager
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.redux.state.TrackingEventType
import com.vallavel.alliance.sys.user.User
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.rekotlin.BlockSubscriber
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoRulesTest {
    private val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
    private val details = VideoDetails()
    /**
     * One manager per test, with a real player view and player. It shares details with the tests,
     * so they can change the URL or live flag before playing.
     */
    private val manager = VideoPlayerManager(
        PlayerView(activity).apply { player = SimpleExoPlayer.Builder(activity).build() },
        details, DefaultHttpDataSourceFactory("test"), DefaultTrackSelector(activity)
    )

    @Test
    fun theSourceFollowsTheUrl() {
        // Each URL is played in turn with the same manager. The expected list maps .m3u8 to HLS,
        // .mpd to DASH and .mp4 to progressive.
        val sources = listOf("live.m3u8", "game.mpd", "clip.mp4").map {
            details.url = "http://127.0.0.1:4001/media/$it"
            manager.play()
            manager.currentMediaSource!!.javaClass.simpleName
        }
        assertEquals(listOf("HlsMediaSource", "DashMediaSource", "ProgressiveMediaSource"), sources)
    }

    @Test
    fun playingReportsTenSecondsEveryTenSecondsUntilPausedAndLiveReportsNoPosition() {
        val reports = ArrayList<Int?>()
        // An identity set, so each tracking state is counted once however many store updates carry
        // it.
        val seen = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<Any, Boolean>())
        CoreModule.mainStore.subscribe(BlockSubscriber<AppState> { state ->
            state?.trackingState?.takeIf { it.event == TrackingEventType.media_consumed && seen.add(it) }?.let { reports.add(it.currentTime) }
        })
        details.isLive = true
        val controller = VideoPlayerController().apply { init(activity, this@VideoRulesTest.manager, details); currentVideo = Media() }
        controller.play()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        controller.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        // 25 s of playing gives reports at 10 s and 20 s, so two; the 20 s after pausing add none.
        // Being live, each report carries 0 as its position.
        assertEquals(listOf(0, 0), reports)
    }

    @Test
    fun mediaIsLockedUnlessTheUserSharesOneOfItsAccessTags() {
        val media = Media().apply { accessTags = listOf("premium", "gold") }
        // The user needs any one of the media's tags: gold matches, while basic and an empty list
        // do not. Media with no tags is not locked.
        val access = listOf(listOf("gold"), listOf("basic"), listOf()).map { SSOProvider.userHasAccessToMedia(User(accessTags = it), media) }
        assertEquals(listOf(true, false, false), access)
        assertFalse(Media().contentIsLocked())
    }
}
