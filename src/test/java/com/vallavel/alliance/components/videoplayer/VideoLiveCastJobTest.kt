/*
 * Turns chromecast on for the video_detail component in the server data, then plays a live item.
 * The player must run live, and the controller must show the live marker but hide progress and
 * position. The position must advance, and the fullscreen button must request landscape. With no
 * cast device, the session manager must hold only the app's own listener.
 */
package com.vallavel.alliance.components.videoplayer

import android.content.pm.ActivityInfo
import android.view.View
import com.vallavel.alliance.components.videoplayer.ui.VideoActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.components.videoplayer.cast.SessionManagerManager
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.host.HostCastContext
import com.vallavel.alliance.host.HostSessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadow.api.Shadow

class VideoLiveCastJobTest : AppJobTest() {
    @Suppress("UNCHECKED_CAST")
    private fun component(data: Any?, key: String): MutableMap<String, Any?>? = when (data) {
        is Map<*, *> -> if (data["lookup_key"] == key) data as MutableMap<String, Any?> else data.values.firstNotNullOfOrNull { component(it, key) }
        is List<*> -> data.firstNotNullOfOrNull { component(it, key) }
        else -> null
    }

    @Test
    fun aLiveItemPlaysLiveWithoutDvrAndWithCastOnNoDeviceChangesNothing() {
        appConfig["onboarding_flow"] = ""
        @Suppress("UNCHECKED_CAST")
        (component(server.data, "video_detail")!!["configurations"] as MutableMap<String, Any?>)["enable_chromecast"] =
            mapOf("cast" to "boolean", "value" to true)
        host.launch()
        host.waitUntil { screen.contains("Welcome, Lions fans") }
        host.open("client-app://video_detail?video_id=lio-v4")
        val video = host.top as VideoActivity
        host.waitUntil { video.player.isPlaying }
        assertTrue(video.player.isPlaying && video.playerController.isLive)
        video.playerView.showController()
        val shows = listOf(R.id.exo_live, R.id.exo_progress, R.id.exo_position)
            .map { video.playerView.findViewById<View>(it).isShown }
        assertEquals(listOf(true, false, false), shows)
        val position = video.player.currentPosition
        // The position must move by more than 500 ms, showing that live playback runs rather than
        // stalls.
        host.waitUntil { video.player.currentPosition > position + 500 }
        assertTrue(video.player.currentPosition > position + 500)
        video.playerView.showController()
        host.tap("exo_screen")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.requestedOrientation)
        val listeners = Shadow.extract<HostSessionManager>(HostCastContext.sessions).listeners
        assertEquals(listOf(SessionManagerManager.sessionManagerListener), listeners)
    }
}
