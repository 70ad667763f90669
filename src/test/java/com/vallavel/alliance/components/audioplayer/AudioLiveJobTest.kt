/*
 * Opens the live audio player by deep link and checks three things: it plays the stream taken from
 * the playlist, its position advances, and it shows the live label and a pause button. Sharing a
 * live item starts nothing outside the app.
 */
package com.vallavel.alliance.components.audioplayer

import com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController
import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AudioLiveJobTest : AppJobTest() {
    @Test
    fun liveAudioPlaysThePlaylistsStreamAsLive() {
        launchToMainScreen()
        host.open("client-app://live_audio_player")
        val controller = AudioDetailController.instance
        host.waitUntil { controller.isPlaying() }
        // Waiting 1.5 s after playback begins lets the position pass the 1,000 ms the next
        // assertion needs.
        host.waitFor(1_500)
        assertTrue(screen, controller.isPlaying() && controller.position.value!! >= 1_000 && screen.contains("[Pause]"))
        assertEquals("http://127.0.0.1:4001/audio/radio.wav?seconds=3600&port=:80", controller.audioDetails?.url)
        assertTrue(screen, controller.isLive && screen.contains("Lions radio live") && screen.contains("Live"))
        // live audio is not shared
        host.tap("audio_share")
        assertTrue(host.outside.isEmpty())
    }
}
