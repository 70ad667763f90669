/*
 * Implements the SSO auth contract for Cleeng: login opens the in-app webview deep link for
 * cleeng_login, and logout works by dispatching actions to the main store.
 */
package com.vallavel.alliance.sys.ott.provider

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.interfaces.SSOAuthProvider
import com.vallavel.alliance.sys.redux.state.logoutFromOTT
import com.vallavel.alliance.sys.redux.state.updateAccessTags
import com.vallavel.alliance.sys.redux.state.updateLoggedInState
import com.vallavel.alliance.sys.user.UserProvider

class CleengSSOAuthProvider : SSOAuthProvider {
    /**
     * It can be changed through the interface and starts enabled; nothing in this class reads it.
     */
    override var ssoEnabled: Boolean = true

    override fun launchLogin(context: Context?, args: Bundle?) {
        // Without a context the call does nothing; any args bundle is copied onto the intent as
        // extras.
        if (context != null) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    UriProvider.createOpenAllianceWebviewDeeplink("cleeng_login")
                ).apply {
                    args?.let { putExtras(it) }
                }
            )
        }
    }

    override fun isLoggedIn(): Boolean {
        // Reads the stored Cleeng token rather than the logged-in flag dispatched by logout, so
        // the result follows whatever logoutFromOTT does to that token.
        return UserProvider.allianceCleengToken != null
    }

    override fun logout() {
        CoreModule.mainStore.dispatchMainThread(logoutFromOTT())

        // flush access tags
        CoreModule.mainStore.dispatchMainThread(updateAccessTags(emptyList()))

        CoreModule.mainStore.dispatchMainThread(updateLoggedInState(false))
    }

    /**
     * Performs the same three dispatches, in the same order, as logout.
     */
    override fun logoutUserForInvalidAuthenticationToken() {
        CoreModule.mainStore.dispatchMainThread(logoutFromOTT())

        // flush access tags
        CoreModule.mainStore.dispatchMainThread(updateAccessTags(emptyList()))

        CoreModule.mainStore.dispatchMainThread(updateLoggedInState(false))
    }
}
