/*
 * Plays a video from a deep link and drives its controls. Pause clears play-when-ready, the
 * captions button toggles the subtitle view and its description, and play resumes with the
 * position advancing. Tapping a related row after scrolling it into view loads that clip into the
 * same activity. When the clip ends, the activity finishes and the main screen returns.
 */
package com.vallavel.alliance.components.videoplayer

import com.vallavel.alliance.components.videoplayer.ui.VideoActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VideoPlayJobTest : AppJobTest() {
    private val video get() = host.top as VideoActivity

    @Test
    fun aVideoPlaysItsControlsActARowSwitchesItAndItsEndFinishesTheScreen() {
        launchToMainScreen()
        host.open("client-app://video_detail?video_id=lio-v1")
        host.waitUntil { video.player.isPlaying }
        assertTrue(video.player.isPlaying)
        assertEquals("http://127.0.0.1:4001/media/opener.mp4", video.player.currentMediaItem?.playbackProperties?.uri.toString())
        video.playerView.showController()
        host.tap("exo_pause")
        assertFalse(video.player.playWhenReady)
        host.tap("exo_cc")
        assertEquals(video.getString(R.string.captions_enabled), video.findViewById<android.view.View>(R.id.exo_cc)!!.contentDescription)
        assertEquals(android.view.View.VISIBLE, video.playerView.subtitleView!!.visibility)
        host.tap("exo_cc")
        assertEquals(android.view.View.GONE, video.playerView.subtitleView!!.visibility)
        host.tap("exo_play")
        assertTrue(video.player.playWhenReady)
        val start = video.player.currentPosition
        host.waitUntil { video.player.currentPosition > start + 1_000 }
        assertTrue("${video.player.currentPosition}", video.player.currentPosition > start + 1_000)
        assertTrue(screen, screen.contains("Opener highlights") && screen.contains("Coach's press conference"))

        // Scrolling and settling lays out row 3, so tap can find its text.
        video.recyclerView.scrollToPosition(3)
        host.settle()
        // Keeps the instance: once it finishes, the video getter no longer returns it, yet its
        // title and media are still checked.
        val activity = video
        host.tap("Cheer squad routine")
        host.waitUntil { host.top !is VideoActivity }
        assertEquals("Cheer squad routine", activity.binding.videoDetailTitle.text.toString())
        assertEquals("http://127.0.0.1:4001/media/clip.mp4", activity.player.currentMediaItem?.playbackProperties?.uri.toString())
        assertTrue(screen, screen.contains("Welcome, Lions fans"))
    }
}
