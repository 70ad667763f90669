/*
 * Starts a podcast and leaves its player while audio keeps going. The drawer's background audio
 * button then reopens the player on the same item, still playing, with its current-time label
 * advancing.
 */
package com.vallavel.alliance.components.audioplayer

import android.widget.TextView
import com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController
import com.vallavel.alliance.components.audioplayer.ui.AudioDetailActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AudioResumeJobTest : AppJobTest() {
    @Test
    fun whileAudioPlaysTheDrawersAudioButtonReopensThePlayer() {
        launchToMainScreen()
        host.open("client-app://audio_detail?audio_id=lio-au1")
        val controller = AudioDetailController.instance
        host.waitUntil { controller.isPlaying() }
        host.back()
        // Confirms playback outlives the player activity before the drawer button is used.
        assertTrue(screen, host.top !is AudioDetailActivity && controller.isPlaying())

        host.tap("Open main menu")
        host.tap("background_audio")
        assertTrue(screen, host.top is AudioDetailActivity && screen.contains("Lions weekly podcast"))
        assertEquals("lio-au1", controller.audioDetails?.id)
        assertTrue(controller.isPlaying())
        // its time follows the playing item
        val time = { host.top!!.findViewById<TextView>(R.id.current_time).text.toString() }
        val shown = time()
        // Compared with the first reading, a change shows the label follows the playing position.
        host.waitUntil { time() != shown }
        assertNotEquals(shown, time())
    }
}
