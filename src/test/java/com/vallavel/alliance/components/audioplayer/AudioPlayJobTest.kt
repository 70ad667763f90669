/*
 * Opens a podcast by deep link and checks that it plays from the expected URL with a media
 * controller attached to the activity. The on-screen play and skip buttons pause playback and move
 * the position by exactly ten seconds, play resumes, and tapping another row switches playback to
 * that item.
 */
package com.vallavel.alliance.components.audioplayer

import android.support.v4.media.session.MediaControllerCompat
import com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController
import com.vallavel.alliance.components.audioplayer.ui.AudioDetailActivity
import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AudioPlayJobTest : AppJobTest() {
    private val controller = AudioDetailController.instance
    /**
     * A getter, so each read gets the controller's latest position in ms; the !! fails the test if
     * none has been published.
     */
    private val position get() = controller.position.value!!

    @Test
    fun anAudioItemPlaysItsControlsActAndARowPlaysThatItem() {
        launchToMainScreen()
        host.open("client-app://audio_detail?audio_id=lio-au1")
        host.waitUntil { controller.isPlaying() && position > 1_000 }
        assertNotNull(MediaControllerCompat.getMediaController(host.top as AudioDetailActivity))
        assertEquals("http://127.0.0.1:4001/audio/lio-au1.wav?seconds=1800", controller.audioDetails?.url)
        assertTrue(screen, controller.isPlaying() && position > 1_000 && screen.contains("Lions weekly podcast") && screen.contains("30:00"))

        host.tap("audio_play")
        assertEquals(AudioDetailController.AudioState.PAUSED, controller.audioState.value)
        val paused = position
        host.tap("audio_forward_10")
        // While paused the skips are exact, e.g. 4,200 goes forward to 14,200 and back to 4,200.
        assertEquals(paused + 10_000, position)
        host.tap("audio_back_10")
        assertEquals(paused, position)
        host.tap("audio_play")
        host.waitUntil { position > paused + 1_000 }
        assertTrue("$position", controller.isPlaying() && position > paused + 1_000)

        host.tap("Game-day radio replay")
        // Waits for both the new id and a position above zero, so the second item has really
        // started.
        host.waitUntil { controller.audioDetails?.id == "lio-au2" && position > 0 }
        assertTrue(screen, controller.audioDetails?.id == "lio-au2" && controller.isPlaying() && screen.contains("60:00"))
    }
}
