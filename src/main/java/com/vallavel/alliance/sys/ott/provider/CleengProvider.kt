/*
 * Wires Cleeng into the app's provider system: the companion init builds one instance, and when
 * the AUTH_PROVIDER string resource names cleeng it installs the SSO auth, network and
 * subscription-flow providers, a Sentry remote logger, a query-parameter interceptor and a deep
 * link, then registers the instance under the "cleeng" key. Tokens arrive through the interceptor:
 * any uri carrying allianceCleengToken is passed to handleToken, which decodes it as a JWT and
 * dispatches token, login and logged-in actions to the main store. The same instance also opens
 * the OTT debug screen, either directly or through the "cleeng-info" deep link.
 */
package com.vallavel.alliance.sys.ott.provider

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.vallavel.alliance.components.ott.ui.debug.OTTDebugActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.ott.CleengNetworkProvider
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.providers.UriQueryParamInterceptor
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.providers.interfaces.IDebugLauncher
import com.vallavel.alliance.sys.providers.interfaces.ProviderBase
import com.vallavel.alliance.sys.providers.interfaces.UriParamInterceptor
import com.vallavel.alliance.sys.providers.interfaces.VersionableProvider
import com.vallavel.alliance.sys.redux.state.updateCleengToken
import com.vallavel.alliance.sys.redux.state.loginWithOTT
import com.vallavel.alliance.sys.redux.state.updateLoggedInState
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.sys.util.logging.CrumbLevel
import com.vallavel.alliance.sys.util.logging.LoggingSpan
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import com.vallavel.alliance.sys.util.logging.SentryRemoteLogger
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT

import java.util.concurrent.CancellationException

import timber.log.Timber

class CleengProvider(context: Context) : ProviderBase, VersionableProvider, IDebugLauncher, DeepLinkable {

    private val mContext: Context = context.applicationContext
    /**
     * Created for every instance, but only handed to SSOProvider when setupCleengForSSO runs.
     */
    private val mSSOProvider = CleengSSOAuthProvider()
    private val mSubscribeProvider = CleengSubscribeProvider()
    private var isSSOProvider = false

    init {
        // Cleeng acts as the SSO provider only when it is the configured auth provider
        val authProvider = ResourceProvider.getString(R.string.AUTH_PROVIDER)
        // The match ignores case, so "Cleeng" or "CLEENG" in the resource also turns on SSO mode;
        // any other value leaves isSSOProvider false and the companion skips setupCleengForSSO.
        if (authProvider.equals("cleeng", true)) {
            isSSOProvider = true
        }
    }

    private fun setupCleengForSSO() {
        Timber.v("setting up cleeng for SSO")
        // This provider is an SSO provider. We need to add this provider to the Alliance universe.
        SSOProvider.ssoAuthProvider = mSSOProvider
        SSOProvider.networkProvider = CleengNetworkProvider().apply { init(mContext) }
        SSOProvider.setSubscriptionFlowProvider(mSubscribeProvider)

        // Create/Start Sentry
        RemoteLogger.logger = SentryRemoteLogger().apply { init(mContext) }

        UriQueryParamInterceptor.addInterceptor(
            "allianceCleengToken",
            object : UriParamInterceptor {
                override fun intercept(uri: Uri) {
                    // Each interception is wrapped in a Token span, opened here and finished at
                    // the end whether or not a value was found.
                    RemoteLogger.logger?.startTransaction(LoggingSpan.Token)

                    val token = uri.getQueryParameter("allianceCleengToken")?.let {
                        // The value may be the unfilled template placeholder; log the uri in that case
                        if (it.equals("{User.allianceCleengToken}", true)) {
                            RemoteLogger.logger?.breadcrumb(
                                CrumbLevel.DEBUG,
                                "Cleeng QPI Intercepted Uri: $uri"
                            )
                        }

                        // A placeholder value is still passed on; handleToken then returns without
                        // dispatching, so only the breadcrumb above records it.
                        handleToken(it)
                    } ?: let {
                        RemoteLogger.logger?.breadcrumb(
                            "allianceCleengToken is on uri, but value is nil"
                        )
                    }

                    RemoteLogger.logger?.finishTransaction(LoggingSpan.Token)
                }
            }
        )

        // The deep link is registered only in SSO mode; handleDeepLink ignores its uri and args
        // and just opens the debug screen.
        ProviderManager.registerDeepLinkable("cleeng-info", this)
    }

    private fun handleToken(token: String) {
        if (token.equals("{User.allianceCleengToken}", true)) {
            // Unfilled template placeholder, not a real token
            return
        }

        try {
            // Constructing JWT decodes the token and throws DecodeException if it is malformed, so
            // nothing is dispatched for an undecodable token.
            val parsedToken = JWT(token)

            RemoteLogger.logger?.breadcrumb("Cleeng-Alliance Token has been successfully unpacked")

            // The raw token is stored before the claim is read, so it is kept even when cleengId
            // is missing.
            CoreModule.mainStore.dispatchMainThread(updateCleengToken(token))

            val customerId: String? = parsedToken.getClaim("cleengId").asString()
            if (customerId == null) {
                RemoteLogger.logger?.breadcrumb("Customer id was not found in the JWT")
            }
            // Login is dispatched even with a null customerId; e.g. a token whose cleengId claim
            // is "abc" yields updateCleengToken(token), loginWithOTT("abc"),
            // updateLoggedInState(true), in that order.
            CoreModule.mainStore.dispatchMainThread(loginWithOTT(customerId))
            CoreModule.mainStore.dispatchMainThread(updateLoggedInState(true))
        } catch (error: DecodeException) {
            RemoteLogger.logger?.breadcrumb("Cleeng-Alliance Token has failed to decode")
            RemoteLogger.logger?.w("Cleeng-Alliance Token has failed to decode")
        } catch (error: CancellationException) {
            RemoteLogger.logger?.breadcrumb("Coroutine cancelled while attempting to set token")
        }
    }

    override fun loadDebugScreen(context: Context?) {
        // A null context opens nothing.
        context?.let { PackageUtils.safeLaunchIntent(it, Intent(it, OTTDebugActivity::class.java)) }
    }

    override fun handleDeepLink(context: Context?, uri: Uri, args: Bundle) {
        loadDebugScreen(context)
    }

    override fun getVersionInformation() = Pair("Cleeng SDK", "1.0.0")

    companion object {
        @JvmStatic
        fun init(context: Context) {

            // Each call builds a fresh instance; in SSO mode it repeats the SSOProvider setup
            // before registering.
            val cleengProvider = CleengProvider(context)

            /**
             * If this is an SSO provider, we have to do a bunch of setup
             * to hook into SSO auth.
             */
            if (cleengProvider.isSSOProvider) {
                cleengProvider.setupCleengForSSO()
            }

            /**
             * Make sure everything can access this provider
             * by adding it to the provider manager under the "cleeng" key.
             */
            ProviderManager.addProviderWithKey("cleeng", cleengProvider)
        }
    }
}
