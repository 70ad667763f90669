/*
 * Holds replaceable SSO auth, subscription and network providers and routes app calls through
 * them. User, access-tag and entitlement fetches run in IO coroutines and dispatch their results
 * to the main store on the main thread. Each fetch is skipped unless the user is logged in and a
 * non-default network provider is set. The default auth provider reports logged out with SSO
 * disabled, so these loads do nothing until it is replaced. createSSOMiddleware wires
 * SSOActionMiddleware into the store, and that middleware calls these loads on lifecycle and login
 * actions.
 */
package com.vallavel.alliance.sys.providers

import android.content.Context
import android.os.Bundle

import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.extensions.toQueryMap
import com.vallavel.alliance.sys.ott.OfferData
import com.vallavel.alliance.sys.ott.ReceiptRequest
import com.vallavel.alliance.sys.ott.ReceiptResponse
import com.vallavel.alliance.sys.providers.base.DefaultSSONetworkProvider
import com.vallavel.alliance.sys.providers.interfaces.SSOAuthProvider
import com.vallavel.alliance.sys.providers.interfaces.SSONetworkProvider
import com.vallavel.alliance.sys.providers.interfaces.SSOSubscriberProvider
import com.vallavel.alliance.sys.redux.state.updateAccessTags
import com.vallavel.alliance.sys.redux.state.updateSubscriberPlanCodes
import com.vallavel.alliance.sys.redux.state.updateUserInfo
import com.vallavel.alliance.sys.user.User
import com.vallavel.alliance.sys.user.UserInfo
import com.vallavel.alliance.sys.util.logging.RemoteLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.rekotlin.Middleware
import org.rekotlin.StateType

import timber.log.Timber

object SSOProvider {
    /**
     * The default instance turns off every remote load through the DefaultSSONetworkProvider type
     * checks below.
     */
    internal var networkProvider: SSONetworkProvider = DefaultSSONetworkProvider()

    private var ottSubscriberProvider: SSOSubscriberProvider = object : SSOSubscriberProvider {
        override fun launchSubscriptionPitch(context: Context?) {
            Timber.d("Default Launch Subscription Method Called")
        }
    }

    /**
     * This is a public var with no setter method, so assigning it is how login is enabled. The
     * default never reports logged in.
     */
    var ssoAuthProvider: SSOAuthProvider = object : SSOAuthProvider {
        override var ssoEnabled = false
        override fun launchLogin(context: Context?, args: Bundle?) {
            Timber.d("Default login method called")
        }

        override fun isLoggedIn(): Boolean {
            return false
        }
    }

    fun isSSOEnabled(): Boolean {
        return ssoAuthProvider.ssoEnabled
    }

    fun setNetworkProvider(ssoNetworkProvider: SSONetworkProvider) {
        networkProvider = ssoNetworkProvider
    }

    fun setSubscriptionFlowProvider(ssoSubscriberProvider: SSOSubscriberProvider) {
        ottSubscriberProvider = ssoSubscriberProvider
    }

    fun launchSubscribeFlow(context: Context?, args: Bundle? = null) {
        //Need to Check to make sure we are logged in, and if we arent launch the Login Flow
        if (isLoggedIn()) {
            ottSubscriberProvider.launchSubscriptionPitch(context)
        } else {
            ssoAuthProvider.launchLogin(context, args)
        }
    }

    fun isLoggedIn(): Boolean {
        return ssoAuthProvider.isLoggedIn()
    }

    suspend fun getOffers(): List<OfferData> {
        return networkProvider.getOffers().data ?: listOf()
    }

    suspend fun getUserEntitlements(): List<String> {
        val response = networkProvider.getUserEntitlements()
        // An empty list clears the plan codes with null, not an empty string. For example,
        // ["a","b"] is stored as "a,b".
        if (response.isNotEmpty()) {
            val tags = response.joinToString(",")
            CoreModule.mainStore.dispatchMainThread(updateSubscriberPlanCodes(tags))
        } else {
            CoreModule.mainStore.dispatchMainThread(updateSubscriberPlanCodes(null))
        }
        return response
    }

    suspend fun getUser(): UserInfo? {
        return networkProvider.getUser()
    }

    suspend fun postReceipt(purchase: ReceiptRequest, requestAddition: String? = null): ReceiptResponse {
        //Convert the Query Params Object to a Map of Strings -> Strings
        val convertedQueryParams = requestAddition.toQueryMap()?.toMutableMap() ?: mutableMapOf()

        //Add the Language Code to the Params
        convertedQueryParams["language_code"] = LanguageProvider.currentLanguage

        return networkProvider.postReceipt(purchase, convertedQueryParams)
    }

    fun getUserandTags() {
        // Each step launches its own coroutine, so the user and the tags load in parallel with no
        // set order.
        if (isLoggedIn() && networkProvider !is DefaultSSONetworkProvider) {
            updateUser()
            loadAccessTags()
        }
    }

    fun loadEntitlements(){
        if (isLoggedIn() && networkProvider !is DefaultSSONetworkProvider) {
            // A new scope is made on each call and is not tied to any lifecycle, so nothing
            // cancels this job.
            CoroutineScope(Dispatchers.IO).launch {
                getUserEntitlements()
            }
        }
    }

    fun updateUser() {
        if (isLoggedIn() && networkProvider !is DefaultSSONetworkProvider) {
            CoroutineScope(Dispatchers.IO).launch {
                val user = getUser()
                // A null user leaves the stored user info as it was.
                user?.let {
                    CoreModule.mainStore.dispatchMainThread(updateUserInfo(user))
                }
            }
        }
    }

    fun loadAccessTags(
        callback: (Boolean) -> Unit = {}
    ) {
        if (isLoggedIn() && networkProvider !is DefaultSSONetworkProvider) {
            CoroutineScope(Dispatchers.IO).launch {
                val tagResponse = networkProvider.getAccessTags()

                // On failure the stored tags are kept. Success with null data stores an empty
                // list.
                if (tagResponse.success) {
                    CoreModule.mainStore.dispatchMainThread(updateAccessTags(tagResponse.data ?: listOf()))
                }
                // Here the callback runs on an IO thread, but in the else branch it runs on the
                // caller's thread.
                callback(tagResponse.success)
            }
        } else {
            callback(false)
        }
    }

    fun logout() {
        ssoAuthProvider.logout()
    }

    fun logoutUserForInvalidAuthenticationToken() {
        // With no remote logger set, the breadcrumb is skipped, but the logout still runs.
        RemoteLogger.logger?.breadcrumb("Expired or Invalid Authentication Token Detected and Server Returned 401. Forcing a Logout.")
        ssoAuthProvider.logoutUserForInvalidAuthenticationToken()
    }

    fun <State : StateType> createSSOMiddleware(): Middleware<State> {
        // The store and state getter are ignored, and each next dispatch function is wrapped in a
        // new SSOActionMiddleware.
        return { _, _ ->
            { next -> SSOActionMiddleware(next) }
        }
    }

    fun userHasAccessToMedia(user: User, media: Media): Boolean {
        // Null media tags deny access. For example, media tags [a,b] and user tags [b] intersect
        // to [b], which grants access.
        val accessTags = media.accessTags?.intersect(user.tags) ?: return false

        //Check to see if this user has any access tags on this piece of content
        return accessTags.isNotEmpty()
    }
}
