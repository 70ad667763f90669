/*
 * Plays a podcast, taps share and checks that exactly one chooser intent leaves the app. The
 * chooser wraps a plain-text send of the audio URL with the media image as its stream, and the
 * share is recorded in the store's tracking state.
 */
package com.vallavel.alliance.components.audioplayer

import android.content.Intent
import android.net.Uri
import com.vallavel.alliance.components.audioplayer.controllers.AudioDetailController
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.state.AppState
import org.junit.Assert.assertEquals
import org.junit.Test

class AudioShareJobTest : AppJobTest() {
    @Test
    fun theShareButtonSharesThePlayingItem() {
        launchToMainScreen()
        host.open("client-app://audio_detail?audio_id=lio-au1")
        host.waitUntil { AudioDetailController.instance.isPlaying() }

        host.tap("audio_share")
        val chooser = host.outside.single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The one-argument getParcelableExtra is deprecated on newer APIs, hence the suppression;
        // !! fails the test when the chooser wraps no intent.
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("http://127.0.0.1:4001/audio/lio-au1.wav?seconds=1800", "text/plain", "http://127.0.0.1:4001/images/media.png"),
            listOf(send.getStringExtra(Intent.EXTRA_TEXT), send.type, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.toString()))
        // The store's latest tracking state holds the share event and the item id.
        val tracked = (CoreModule.mainStore.state as AppState).trackingState!!
        assertEquals("share lio-au1", "${tracked.event} ${tracked.id}")
    }
}
