/*
 * Runs the favorite-persona onboarding, then an OTT login, a token update, a logout and an
 * analytics id update. After each step it compares the live store state with what User.load reads
 * back from storage.
 */
package com.vallavel.alliance.sys.user

import com.vallavel.alliance.components.favoritepersona.PersonaPickerActivity
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.state.loginWithOTT
import com.vallavel.alliance.sys.redux.state.logoutFromOTT
import com.vallavel.alliance.sys.redux.state.updateAnalyticsId
import com.vallavel.alliance.sys.redux.state.updateUserToken
import org.junit.Assert.assertEquals
import org.junit.Test

class UserSyncJobTest : AppJobTest() {
    private val state get() = CoreModule.mainStore.state

    /** What the next start reads from alliance_user. */
    private val stored get() = User.load(host.app)

    @Test
    fun loginFavouriteTeamTokenAndLogoutChangeTheStateAndPersist() {
        appConfig["onboarding_flow"] = "favorite_persona_selector"
        host.launch()
        host.waitUntil { host.top is PersonaPickerActivity }
        host.tap("SOUTH")
        host.tap("Bears")
        host.waitUntil { state.userState?.favoriteTeam != null }
        // Only the first four characters are pinned: the picked team's id starts with sth-.
        assertEquals("sth-", state.userState!!.favoriteTeam!!.take(4))

        CoreModule.mainStore.dispatch(loginWithOTT("s-1"))
        CoreModule.mainStore.dispatch(updateUserToken("t-1"))
        assertEquals(true, state.authState!!.loggedIn)
        assertEquals(listOf("s-1", "s-1", "t-1"), state.userState!!.run { listOf(userId, subscriberId, userToken) })
        // Storage holds the same ids and token, the favourite team chosen at onboarding, and the
        // logged-in flag.
        assertEquals(listOf("s-1", "s-1", "t-1", state.userState!!.favoriteTeam, true),
            stored.run { listOf(userId, subscriberId, userToken, favoriteTeam, isLoggedIn) })

        CoreModule.mainStore.dispatch(logoutFromOTT())
        assertEquals(false, state.authState!!.loggedIn)
        assertEquals(listOf(null, null), state.userState!!.run { listOf(userId, subscriberId) })
        // Logout clears the ids and the logged-in flag but keeps the user token t-1.
        assertEquals(listOf(null, null, "t-1", false), stored.run { listOf(userId, subscriberId, userToken, isLoggedIn) })

        CoreModule.mainStore.dispatch(updateAnalyticsId("app-instance-1"))
        // The analytics id is stored, and the installation id in storage matches UserProvider's.
        assertEquals(listOf("app-instance-1", UserProvider.installationId), stored.run { listOf(analyticsId, installationId) })
    }
}
