/*
 * Drives the app's web page screens from deep links. It covers model pages filled from a fetched
 * media item, partner pages opened by link with or without the browser bar, and an advanced page
 * with its own headers. It also covers the JavaScript bridge that turns page topics into tracking
 * state and replies. The page under test is the WebView with id webview in the top activity. What
 * it loaded is read from Robolectric's shadow, so no page is actually fetched.
 */
package com.vallavel.alliance.ui.fragments.webview

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.vallavel.alliance.core.R
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.state.AppState
import no.nrk.nativebridge.WebViewConnection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WebPageJobTest : AppJobTest() {
    /**
     * The top activity is read on every use, so after a new deep link this points at the newest
     * page; if no activity is shown, the !! throws.
     */
    private val web get() = host.top!!.findViewById<WebView>(R.id.webview)
    /**
     * Null until the shadow records a load; the tests use it both to wait for a load and to check
     * that none happened.
     */
    private val loaded get() = shadowOf(web).lastLoadedUrl

    private fun start() {
        launchToMainScreen()
    }

    @Test
    fun aModelPageFillsItsLinkFromTheFetchedItemAndAMissingModelShowsTheToast() {
        start()
        host.open("client-app://media_listing")
        host.tap("Lions win the opener")
        host.waitUntil { loaded != null }
        // The template is filled from the tapped item and URL-encoded. The title's spaces become
        // %20 and the empty fan value stays empty. The tags list keeps its trailing comma, so
        // "fans,guests," becomes fans%2Cguests%2C.
        assertEquals("http://127.0.0.1:4001/pages/lio-a1.html?title=Lions%20win%20the%20opener&fan=&tags=fans%2Cguests%2C&language_code=en", loaded)
        // The last "medium" request must ask for the tapped item by league, team, id and media
        // type, in that order.
        assertEquals(listOf("NTH", "LIO", "lio-a1", "article"), server.requests.last { it.first == "medium" }.second.let { v -> listOf(v["leagueCode"], v["teamCode"], v["id"], v["mediaType"]) })

        // a key of its own: only {user.*} to fill
        host.open("client-app://standings")
        // Only the text up to team= is asserted, so whatever value follows is left unchecked.
        assertTrue(loaded!!, loaded!!.startsWith("http://127.0.0.1:4001/pages/standings.html?team="))

        host.open("client-app://open_alliance_webview?component_lookup_key=lions_story&id=none")
        // With id=none the page shows the toast instead of loading, and loaded stays null.
        assertTrue(screen, screen.contains("toast: This content could not be loaded.") && loaded == null)
        // a person is never asked for without its person_type
        host.open("client-app://open_alliance_webview?component_lookup_key=lions_bio&id=p1")
        assertTrue(screen, screen.contains("toast: This content could not be loaded.") && loaded == null)
    }

    @Test
    fun aPartnerPageLoadsItsLinkWithTheBrowserBarAndSendsOtherLinksOnward() {
        start()
        host.open("client-app://open_webview?link=http%3A%2F%2F127.0.0.1%3A4001%2Fpages%2Fclub.html&show_browser_bar=true")
        // The link keeps its host and path and gains the same tags parameter as the model page.
        assertEquals("http://127.0.0.1:4001/pages/club.html?tags=fans%2Cguests%2C", loaded)
        host.tap("webview_share_button")
        // Sharing leaves the app through a chooser intent, which the host records in outside.
        assertEquals(Intent.ACTION_CHOOSER, host.outside.last().action)

        // system schemes leave the app; the app's links open their screen; with the bar other hosts stay here
        val page = web
        val client = shadowOf(page).webViewClient
        // True means the WebView must not load the link itself; the app hands the tel: link to the
        // system instead.
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:5551234"))
        host.settle()
        assertEquals("tel:5551234", host.outside.last().dataString)
        assertTrue(client.shouldOverrideUrlLoading(page, "mailto:fan@example.org"))
        host.settle()
        assertEquals("mailto:fan@example.org", host.outside.last().dataString)
        assertEquals(false, client.shouldOverrideUrlLoading(page, "http://example.org/news"))
        assertTrue(client.shouldOverrideUrlLoading(page, "client-app://standings"))
        host.settle()
        assertTrue(screen, loaded!!.contains("standings.html"))
        host.back()
        // Back must return to the same WebView object, so the partner page under the standings
        // screen is not rebuilt.
        assertEquals(page, web)

        // a geolocation request asks for the permission
        shadowOf(page).webChromeClient.onGeolocationPermissionsShowPrompt("http://127.0.0.1:4001", null)
        host.settle()
        // The prompt shows up in the screen dump as a request for fine location.
        assertTrue(screen, screen.contains("permission request: ACCESS_FINE_LOCATION"))
    }

    @Test
    fun aPartnerPageFromTheMenuOpensOtherHostsInANewPageAndMayNotRefresh() {
        start()
        // the menu's link: a top-level page
        host.open("client-app://open_webview?link=http%3A%2F%2F127.0.0.1%3A4001%2Fpages%2Fclub.html")
        assertEquals("http://127.0.0.1:4001/pages/club.html?tags=fans%2Cguests%2C", loaded)
        // Opened without show_browser_bar, the bottom navigation stays hidden and pull-to-refresh
        // stays enabled.
        assertEquals(false, host.top!!.findViewById<View>(R.id.webview_bottom_nav).isShown)
        assertEquals(true, host.top!!.findViewById<View>(R.id.webview_refresh_layout).isEnabled)
        val page = web
        // Without the browser bar, the app takes over a link to another host (true) and opens it
        // as a new page. That page gets the tags parameter and shows the bottom navigation, unlike
        // the case with the bar, where false keeps the link in place.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "http://example.org/news"))
        host.settle()
        assertEquals("http://example.org/news?tags=fans%2Cguests%2C", loaded)
        assertEquals(true, host.top!!.findViewById<View>(R.id.webview_bottom_nav).isShown)

        host.open("client-app://open_webview?link=http%3A%2F%2F127.0.0.1%3A4001%2Fpages%2Fclub.html&disable_pull_to_refresh=true")
        // disable_pull_to_refresh=true switches the refresh layout off for that page.
        assertEquals(false, host.top!!.findViewById<View>(R.id.webview_refresh_layout).isEnabled)
    }

    @Test
    fun anAdvancedPageLoadsItsUrlWithItsHeaders() {
        start()
        host.open("client-app://advanced_webview?group_uuid=fan-zone")
        assertTrue(loaded!!, loaded!!.startsWith("http://127.0.0.1:4001/pages/fanzone.html?team="))
        // The release id must travel as an X-Release header with the load itself.
        assertEquals("827", shadowOf(web).lastAdditionalHttpHeaders["X-Release"])
        assertEquals(true, host.top!!.findViewById<View>(R.id.webview_bottom_nav).isShown)
    }

    @Test
    fun thePagesTopicsReachTheAppsActionsAndReplies() {
        start()
        host.open("client-app://open_alliance_webview?component_lookup_key=lions_story&id=lio-a1&mediaType=article")
        host.waitUntil { loaded != null }
        // The page's messages come in through the interface registered under
        // WebViewConnection.INTERFACE_NAME; the test plays the page by calling send directly.
        val bridge = shadowOf(web).getJavascriptInterface(WebViewConnection.INTERFACE_NAME) as WebViewConnection.JavascriptBridge
        fun send(topic: String, data: String): String? {
            // Evaluating an empty script first resets lastEvaluatedJavascript, so an empty value
            // afterwards means the app sent no reply to this message.
            web.evaluateJavascript("", null)
            bridge.send("""{"topic": "$topic", "data": $data}""")
            host.settle(quietMs = 300)
            // The reply's topic is cut out of the evaluated script as the text after "topic":" up
            // to the next quote; the result is null when no reply was made.
            return shadowOf(web).lastEvaluatedJavascript.takeIf { it != "" }?.substringAfter("\"topic\":\"")?.substringBefore('"')
        }
        // Renders the current tracking state as event, name, id and content type. A null id prints
        // as null, while a null content type is dropped by trim: "view Tickets null".
        val tracked = { (CoreModule.mainStore.state as AppState).trackingState!!.run { "$event $name $id ${contentType ?: ""}".trim() } }

        assertEquals("test", send("test", """{"foo": "bar"}"""))
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("Hey I am passing this back to you!"))
        // screenView is answered under another topic, screenViewed, and tracked as a view with its
        // name and analytics id.
        assertEquals("screenViewed", send("screenView", """{"name": "Scores", "analytics_id": "s1"}"""))
        assertEquals("view Scores s1", tracked())
        assertEquals("trackClick", send("trackClick", """{"name": "Buy", "event_type": "click"}"""))
        assertEquals("click Buy null", tracked())
        // A click named marketing_tile gets no reply and leaves the tracking state at "click Buy
        // null".
        assertEquals(null, send("trackClick", """{"name": "marketing_tile", "event_type": "click"}"""))
        assertEquals("click Buy null", tracked())
        assertEquals("contentViewed", send("contentView", """{"name": "Story", "analytics_id": "a9", "content_type": "article"}"""))
        assertEquals("view Story a9 article", tracked())
        // Marketing card events carry no name, so the card id lands in the id slot:
        // "marketing_card_view null c1".
        assertEquals("marketingCardViewed", send("marketingCardViewed", """{"marketing_card_analytics_id": "c1"}"""))
        assertEquals("marketing_card_view null c1", tracked())
        assertEquals("marketingCardClicked", send("marketingCardClicked", """{"marketing_card_analytics_id": "c2"}"""))
        assertEquals("marketing_card_click null c2", tracked())
        assertEquals("trackScreen", send("trackScreen", """{"name": "Roster", "analytics_id": "r1", "content_type": "player"}"""))
        assertEquals("view Roster r1 player", tracked())
        // A trackScreen with event_type marketing_tile is answered but not tracked, so the Roster
        // state stays.
        assertEquals("trackScreen", send("trackScreen", """{"name": "Tile", "event_type": "marketing_tile"}"""))
        assertEquals("view Roster r1 player", tracked())
        assertEquals("trackScreen", send("trackScreen", """{"name": "Tickets"}"""))
        assertEquals("view Tickets null", tracked())
        // A content_type sent without an analytics_id does not appear in the state, which reads
        // "view Pod null".
        assertEquals("trackScreen", send("trackScreen", """{"name": "Pod", "content_type": "podcast"}"""))
        assertEquals("view Pod null", tracked())
        // a signed-out user is not reloaded
        assertEquals(null, send("updateUser", "{}"))
    }
}
