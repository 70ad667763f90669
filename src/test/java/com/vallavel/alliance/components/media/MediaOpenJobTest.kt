/*
 * Taps an article row and checks that the partner web view gets the item's page as its "link"
 * argument. It then goes back, opens the video listing and checks a card's Buy button.
 */
package com.vallavel.alliance.components.media

import androidx.fragment.app.FragmentActivity
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.ui.fragments.webview.PartnerWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MediaOpenJobTest : AppJobTest() {
    @Test
    fun aRowOpensItsLinkAndACardsCtaOpensItsLink() {
        launchToMainScreen()

        // articles have no on_tap_article_deeplink: the default opens the item's page
        host.open("client-app://article_listing")
        host.tap("Lions win the opener")
        val page = (host.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PartnerWebViewFragment>().single()
        assertEquals("http://127.0.0.1:4001/pages/lio-a1.html", page.arguments?.getString("link"))

        host.back()
        host.open("client-app://video_listing")
        // Buy is a card's call to action. Its link must lead to the screen showing the tickets
        // message.
        host.tap("Buy")
        assertTrue(screen, screen.contains("Lions tickets go on sale Monday"))
    }
}
