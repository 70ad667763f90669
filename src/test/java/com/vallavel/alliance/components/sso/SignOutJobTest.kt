/*
 * Checks two ways a session ends. The logout link clears the stored token and logs the user out.
 * After a link spoils the token, the next server call is answered with 401, which clears the token
 * and the access tags.
 */
package com.vallavel.alliance.components.sso

import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.user.UserProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SignOutJobTest : AppJobTest() {
    @Test
    fun logoutAndA401ClearTheUserAndASpoiledTokenGets401() {
        appConfig["onboarding_flow"] = ""
        host.launch()
        val login = "client-app://generic_message?allianceCleengToken=${subscriptions.token("1001")}"
        host.open(login)
        host.open("client-app://subscribe_pitch")
        host.open("client-app://logout")
        assertTrue(screen, screen.contains("GenericMessageFragment"))
        assertNull(UserProvider.allianceCleengToken)
        assertFalse(UserProvider.user.isLoggedIn)

        host.open(login)
        host.open("client-app://invalid-alliance-token")
        assertEquals("invalid-token", UserProvider.allianceCleengToken)
        // the next call to the server gets 401, which logs out
        host.open("client-app://subscribe_pitch")
        host.waitUntil { UserProvider.allianceCleengToken == null }
        assertNull(UserProvider.allianceCleengToken)
        assertEquals(listOf<String>(), UserProvider.user.accessTags)
    }
}
