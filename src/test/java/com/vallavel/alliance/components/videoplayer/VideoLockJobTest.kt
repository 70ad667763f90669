/*
 * Replaces the sign-in provider with one that reports logged out and records each login request's
 * media id. It then opens a video whose access tag the user lacks. The lock must show, the player
 * must stay hidden and paused, and the title must still show. Tapping the lock must ask for login
 * again.
 */
package com.vallavel.alliance.components.videoplayer

import android.content.Context
import android.os.Bundle
import android.view.View
import com.vallavel.alliance.components.videoplayer.ui.VideoActivity
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.providers.interfaces.SSOAuthProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class VideoLockJobTest : AppJobTest() {
    @Test
    fun aVideoWithAnAccessTagTheUserLacksShowsTheLockAndItsButtonStartsLogin() {
        launchToMainScreen()
        // logged out: the subscribe flow goes to the login, as the sign-in provider opens it
        val logins = ArrayList<String?>()
        SSOProvider.ssoAuthProvider = object : SSOAuthProvider {
            override var ssoEnabled = true
            override fun isLoggedIn() = false
            override fun launchLogin(context: Context?, args: Bundle?) { logins.add(args?.getString("media_id")) }
        }
        host.open("client-app://video_detail?video_id=lio-v2")
        host.waitUntil { logins.isNotEmpty() }
        val video = host.top as VideoActivity
        assertEquals(View.VISIBLE, video.binding.videoLockContainer.visibility)
        assertEquals(View.GONE, video.binding.playerVideoContainer.visibility)
        assertFalse(video.player.playWhenReady)
        assertEquals("Coach's press conference", video.binding.videoDetailTitle.text.toString())

        host.tap("video_lock_container")
        // Two entries, both with that video's id: one from opening the locked video and one from
        // the tap.
        assertEquals(listOf("lio-v2", "lio-v2"), logins)
    }
}
