package com.vallavel.alliance.sys.providers.interfaces

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.vallavel.alliance.components.sso.SSOActivity
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.state.updateLoggedInState

/**
 * Provider that offers interactibility around an implemented SSO logic as well as providing a way to connect it
 * with the NavigationBuilder
 */
interface SSOAuthProvider : ProviderBase {
    /**
     * Defaults to "ticketmaster". Providers for any other SSO service must override it.
     */
    val providerName: String get() = "ticketmaster"

    /**
     * Launch the SSO Login as an intent on the given context
     */
    fun launchLogin(context: Context?, args: Bundle? = null)

    /**
     * Get the Intent attached to launching the SSO Screen
     */
    fun getSSOScreenIntent(context: Context): Intent = Intent(context, SSOActivity::class.java)

    /**
     * Is this client's device currently in a logged in state
     */
    fun isLoggedIn(): Boolean

    /**
     * Allows repairing invalid state. This method SHOULD only be used for cases where the user has a local credential but the auth provider says they aren't logged in.
     */
    fun updateUserLoggedInState() {
        // isLoggedIn() runs on the calling thread before dispatch. The store therefore receives
        // the value as it stood at call time, even if the state changes before the action is
        // handled.
        CoreModule.mainStore.dispatchMainThread(updateLoggedInState(isLoggedIn()))
    }

    /**
     * This call will be a last ditch "clean up any stragglers, non-ticketmaster user things"
     * May not be necessary at all.
     */
    fun logout() {
        /* do nothing */
    }

    /**
     * Toggleable state to know if the sso provider is expected to be rendering and fetching information
     */
    var ssoEnabled: Boolean

    /**
     * Call in the event a user's authentication token is rejected
     * These events don't necesarrily mean a user should be logged out
     * Find these user state scenarios (in order of "check and provide help")
     * a). The user has NO local credential and they shouldn't see any problems
     * b). the user has a local credential and they should be able to perform local actions
     * c). the user has a local credential and they have no access to TM aipapis
     */
    fun logoutUserForInvalidAuthenticationToken() {
        /* do nothing */
    }
}
