/*
 * Starts a podcast, leaves its screen and drives the player only through the now-playing
 * notification's buttons. Pause swaps in Play, Fast Forward and Rewind move by ten seconds, Play
 * resumes, and Stop ends playback and removes the notification.
 */
package com.vallavel.alliance.components.audioplayer

import com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController
import com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController.AudioState
import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AudioNotificationJobTest : AppJobTest() {
    @Test
    fun theNowPlayingNotificationsButtonsActOnThePlayer() {
        launchToMainScreen()
        host.open("client-app://audio_detail?audio_id=lio-au1")
        val controller = AudioDetailController.instance
        host.waitUntil { controller.isPlaying() && controller.position.value!! > 1_000 }
        host.back()
        assertTrue(screen, screen.contains("notification on com.example.android.uamp.media.NOW_PLAYING: Lions weekly podcast | null [Rewind] [Pause] [Fast Forward] [Stop]"))

        host.openNotification("Pause")
        assertEquals(AudioState.PAUSED, controller.audioState.value)
        assertTrue(screen, screen.contains("[Rewind] [Play] [Fast Forward] [Stop]"))
        // the player stops a moment after the pause is asked; the buttons skip from where it stopped
        val paused = controller.position.value!!
        host.openNotification("Fast Forward")
        val forward = controller.position.value!!
        // Fast Forward adds 10,000 ms; the extra 500 allows for the short run after the pause,
        // e.g. paused at 3,200 then read as 13,350.
        assertTrue("$paused -> $forward", forward - paused in 10_000..10_500)
        host.openNotification("Rewind")
        // Once paused and forwarded, Rewind lands exactly 10,000 ms back with no drift.
        assertEquals(forward - 10_000, controller.position.value)
        host.openNotification("Play")
        host.waitUntil { controller.isPlaying() }
        assertTrue(screen, screen.contains("[Rewind] [Pause] [Fast Forward] [Stop]"))

        host.openNotification("Stop")
        assertEquals(AudioState.STOPPED, controller.audioState.value)
        // After Stop, no notification line of any channel remains in the screen dump.
        assertFalse(screen, screen.contains("notification on"))
    }
}
