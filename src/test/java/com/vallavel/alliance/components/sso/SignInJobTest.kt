/*
 * Drives SSO sign-in. A link with a token that is not a JWT comes first; then a link asking for
 * sign-in shows the SSO pitch, whose button loads the local login page in a WebView. The test
 * plays the page's form by requesting the login path itself and opening the redirect target as a
 * link. The user's id, name and access tags then fill in, and the drawer greets them.
 */
package com.vallavel.alliance.components.sso

import android.webkit.WebView
import com.vallavel.alliance.core.R
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.user.UserProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

class SignInJobTest : AppJobTest() {
    @Test
    fun aLinkNeedingSignInShowsTheSsoPitchWhoseLoginPageReturnsTheTokenThatLogsTheUserIn() {
        appConfig["onboarding_flow"] = ""
        host.launch()
        // a token that is no JWT logs no one in
        host.open("client-app://generic_message?allianceCleengToken=not-a-token")
        host.open("client-app://generic_message?sso=true")
        assertTrue(screen, screen.contains("SSOActivity") && screen.contains("Sign in to watch every match."))
        host.tap("Sign in")
        val page = shadowOf(host.top!!.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        assertTrue(page, page.startsWith("http://127.0.0.1:4004/login"))

        // the user signs in through the page's form, which sends the app back the token
        val login = URL(URL(page), "/login?email=alex@example.com&password=lions").openConnection() as HttpURLConnection
        // With redirects off, the Location header can be read and handed to the app as a link
        // instead of being followed.
        login.instanceFollowRedirects = false
        host.open(login.getHeaderField("Location"))
        host.waitUntil { UserProvider.user.accessTags.isNotEmpty() }
        assertEquals("1001", UserProvider.user.subscriberId)
        assertEquals("Alex", UserProvider.user.firstName)
        assertEquals(listOf("fan"), UserProvider.user.accessTags)
        host.tap("Open main menu")
        assertTrue(screen, screen.contains("Hi Alex") && screen.contains("My account"))
    }
}
