/*
 * Each test works on the shared CoreModule.mainStore, so state from earlier actions carries over.
 * Checks compare the store's state object by identity to tell whether anything reached the
 * reducer, and read User.load to see what was persisted.
 */
package com.vallavel.alliance.sys.redux

import android.net.Uri
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.redux.actions.UserLoadedMainDeeplink
import com.vallavel.alliance.sys.redux.state.AppState
import com.vallavel.alliance.sys.redux.state.loginWithOTT
import com.vallavel.alliance.sys.redux.state.loginWithTicketing
import com.vallavel.alliance.sys.redux.state.logoutFromOTT
import com.vallavel.alliance.sys.redux.state.logoutFromTicketing
import com.vallavel.alliance.sys.redux.state.updateFavoriteTeamId
import com.vallavel.alliance.sys.user.User
import com.vallavel.alliance.sys.user.UserProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The thunk middleware in the app's store, and the user thunks that write UserProvider then dispatch. */
@RunWith(RobolectricTestRunner::class)
class ThunksMiddlewareTest {
    /**
     * A getter, so each use reads CoreModule.mainStore afresh.
     */
    private val store get() = CoreModule.mainStore

    @Test
    fun aThunkRunsWithDispatchAndStateAndNeverReachesTheReducer() {
        val before = store.state
        val link = Uri.parse("client-app://home")
        var seen: AppState? = null
        store.dispatch(Thunk<AppState> { _, getState -> seen = getState() })
        // getState inside the thunk returns the very state seen before, and the store still holds
        // that object afterwards.
        assertSame(before, seen)
        // appReducer builds a new AppState for every action it gets
        assertSame(before, store.state)
        // An action dispatched from inside a thunk does reach the reducer, and getState already
        // sees its result.
        store.dispatch(Thunk<AppState> { dispatch, getState -> dispatch(UserLoadedMainDeeplink(link)); seen = getState() })
        assertEquals(link, seen?.viewState?.currentMainDeeplink)
    }

    @Test
    fun favoriteTeamIsStoredThenDispatchedOnlyWhenItChanges() {
        store.dispatch(updateFavoriteTeamId("bears"))
        assertEquals("bears", User.load(CoreModule.appContext).favoriteTeam)
        assertEquals("bears", store.state.userState?.favoriteTeam)
        val after = store.state
        store.dispatch(updateFavoriteTeamId("bears"))
        // A second identical update leaves the state object unchanged, so no action was
        // dispatched.
        assertSame(after, store.state)
    }

    @Test
    fun ticketingLoginSetsTheUserAndLogoutClearsIt() {
        // The ticketing id fills both ticketingId and userId, and the last argument becomes
        // trackingState.cameFrom.
        store.dispatch(loginWithTicketing("t-7", "Ann", "Lee", "ann@example.org", "menu"))
        store.state.let {
            assertEquals(true, it.authState?.loggedIn)
            assertEquals(listOf("t-7", "t-7", "Ann", "ann@example.org"), it.userState?.run { listOf(ticketingId, userId, firstName, email) })
            assertEquals("menu", it.trackingState?.cameFrom)
        }
        // Gives the logout a token to remove; afterwards the stored user has no token and is
        // logged out.
        UserProvider.userToken = "tok"
        store.dispatch(logoutFromTicketing())
        assertEquals(false, store.state.authState?.loggedIn)
        assertEquals(listOf(null, null, null, null), store.state.userState?.run { listOf(ticketingId, userId, firstName, email) })
        assertEquals(listOf(null, false), User.load(CoreModule.appContext).run { listOf(userToken, isLoggedIn) })
    }

    @Test
    fun ottLoginSignsInOnceAndLogoutClearsTheSubscriber() {
        // Starting logged out makes the first OTT login a change.
        UserProvider.isLoggedIn = false
        store.dispatch(loginWithOTT("s-1"))
        assertEquals(true, store.state.authState?.loggedIn)
        assertEquals(listOf("s-1", "s-1"), store.state.userState?.run { listOf(subscriberId, userId) })
        val after = store.state
        // Logging in again with the same subscriber while logged in dispatches nothing.
        store.dispatch(loginWithOTT("s-1"))
        assertSame(after, store.state)
        // A stored token for the logout to clear.
        UserProvider.allianceCleengToken = "cleeng"
        store.dispatch(logoutFromOTT())
        assertEquals(false, store.state.authState?.loggedIn)
        assertEquals(listOf(null, null), store.state.userState?.run { listOf(subscriberId, userId) })
        assertNull(User.load(CoreModule.appContext).allianceCleengToken)
    }
}
