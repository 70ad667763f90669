package com.vallavel.alliance.components.media

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.ui.util.InterstitialHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MediaListingJobTest : AppJobTest() {
    private val listing get() = (host.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MediaListingFragment>().single()

    /** The listing's rows: media by title, card groups by id, other rows by class. */
    private fun rows() = listing.mViewModel.results.value.orEmpty().map {
        when (it) { is Media -> it.title; is MarketingCardGroup -> it.id; else -> it::class.java.simpleName }
    }

    private fun asked(vararg names: String) = server.requests.last { it.first == "searchMedia" }.second.let { v -> names.map { v[it] } }

    @Test
    fun videosOfThePersonasTeamWithCardsAndAnAdAndAPullReloads() {
        launchToMainScreen()
        host.open("client-app://video_listing")

        // no ended live item, no live-game feed; groups at their positions, the ad at its slot
        assertEquals(listOf("mg-tickets", "Opener highlights", "Coach's press conference", "mg-promo", "Cheer squad routine",
            "Ad", "mg-squad", "Lions live: training camp"), rows())
        assertEquals(listOf("video", "NTH", "LIO", "en", 25.0), asked("mediaType", "leagueCode", "teamCode", "languageCode", "limit"))

        // cards half on screen are tracked, those below are not; the footer banner and the
        // interstitial of the persona's first screen are asked of the ad SDK, which fills none
        val groups = listing.mViewModel.results.value.orEmpty().filterIsInstance<MarketingCardGroup>()
        assertEquals(listOf(true, false), listOf("mg-tickets", "mg-squad").map { id -> groups.single { it.id == id }.cards[0].didFireTrack })
        val footer = host.top!!.findViewById<ViewGroup>(R.id.adept_ad_container).getChildAt(0) as ViewGroup
        assertEquals("/6499/lions", (footer.getChildAt(0) as AdManagerAdView).adUnitId)
        assertTrue(InterstitialHelper.hasGeneratedInterstitialAd)

        // a pull asks the network again and shows what it now holds
        @Suppress("UNCHECKED_CAST")
        (server.data["media"] as MutableList<Any?>).removeAll { (it as Map<*, *>)["id"] == "lio-v2" }
        server.requests.clear()
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(host.top!!.findViewById(R.id.alliance_refresh_layout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        host.settle()
        assertEquals(listOf("searchMedia"), server.requests.map { it.first }.filter { it == "searchMedia" })
        assertEquals(false, rows().contains("Coach's press conference"))

        // the other persona gets its own team's media; a listing with none shows its empty state
        host.tap("Open main menu")
        host.tap("Bears")
        host.open("client-app://article_listing")
        assertEquals(listOf("Bears open camp"), rows())
        assertEquals(listOf("article", "STH", "BEA"), asked("mediaType", "leagueCode", "teamCode"))
        @Suppress("UNCHECKED_CAST")
        (server.data["media"] as MutableList<Any?>).removeAll { (it as Map<*, *>)["id"] == "bea-v1" }
        host.open("client-app://video_listing")
        assertTrue(screen, rows().isEmpty() && screen.contains("This content could not be loaded."))
    }

    @Test
    fun aListingThatCannotBeLoadedShowsItsErrorStateAndStopsLoading() {
        launchToMainScreen()
        server.stop()
        host.open("client-app://article_listing")
        assertTrue(screen, rows().isEmpty() && screen.contains("This content could not be loaded."))
    }
}
