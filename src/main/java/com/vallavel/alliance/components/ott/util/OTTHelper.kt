/*
 * Routes OTT deeplinks: isOTTView decides whether a host names an OTT view (for the
 * "open_alliance_webview" host it reads the component_lookup_key query param instead), and
 * openOTTView acts on that host. The "logout" and "check_contents_entitled" hosts are handled in
 * place, while every other host starts OTTActivity with the bundle and a component_lookup_key.
 * getFragmentForComponentKey maps a key to the fragment built for it. All of this shares one
 * nullable ottHelperListener, which launchSubscribePitch uses to finish the current OTT activity
 * before reopening the pitch.
 */
package com.vallavel.alliance.components.ott.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.vallavel.alliance.components.ott.OTTActivity
import com.vallavel.alliance.components.ott.interfaces.IOTTHelperListener
import com.vallavel.alliance.components.ott.ui.base.OTTBaseFragment
import com.vallavel.alliance.components.ott.ui.fragments.OTTBillingFragment
import com.vallavel.alliance.components.ott.ui.fragments.OTTSubscriptionFragment
import com.vallavel.alliance.components.ott.ui.fragments.OTTWebviewFragment
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.redux.state.updateCleengToken
import com.vallavel.alliance.sys.util.android.ContextUtils
import com.vallavel.alliance.sys.util.android.PackageUtils

object OTTHelper {
    /**
     * launchSubscribePitch calls finishOTTActivity on this, and a null value makes that call do
     * nothing.
     */
    var ottHelperListener: IOTTHelperListener? = null

    /**
     * Five cleeng keys map to the webview fragment, and two keys map to native fragments. Any
     * other key, including null, "logout" and "check_contents_entitled", falls back to the
     * subscription fragment; args are passed through unchanged.
     */
    fun getFragmentForComponentKey(key: String?, args: Bundle = bundleOf()): OTTBaseFragment = when (key) {
        "cleeng_reset_password" -> getWebviewFragmentForOTT(key, args)
        "cleeng_login" -> getWebviewFragmentForOTT(key, args)
        "cleeng_sign_up" -> getWebviewFragmentForOTT(key, args)
        "cleeng_your_account" -> getWebviewFragmentForOTT(key, args)
        "cleeng_your_subscriptions" -> getWebviewFragmentForOTT(key, args)
        // The following keys represent native OTT views
        "subscribe_pitch" -> OTTSubscriptionFragment.create(args)
        "purchase_handshake" -> OTTBillingFragment.create(args)
        else -> OTTSubscriptionFragment.create(args)
    }

    /**
     * The key is ignored, so every webview key gets the same fragment, built only from args.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun getWebviewFragmentForOTT(key: String?, args: Bundle): OTTWebviewFragment = OTTWebviewFragment.create(args)

    /**
     * Retrieves the componentLookupKey or host from a deeplink. Deeplinks that directly map to an OTT view
     * provide it in the host field, but for the "open_alliance_webview" host the key is in the query params.
     * We check for this case and fetch the key, since the key should take precedence in determining whether
     * we should open OTT.
     */
    private fun getComponentLookupKeyFromParams(host: String = "", args: Bundle = bundleOf()): String {
        val key = args.getString("component_lookup_key", "")
        // A missing param yields "", which isOTTView rejects; for example, host
        // "open_alliance_webview" with no component_lookup_key is not an OTT view.
        if (host == "open_alliance_webview") return key
        return host
    }

    /**
     * @param host - the host parameter from the [Uri]
     * @param args - the bundle which contains the query params and the key to be retrieved
     */
    fun isOTTView(host: String = "", args: Bundle = bundleOf()): Boolean {
        val key = getComponentLookupKeyFromParams(host = host, args = args)
        // Example: host "cleeng_login" gives true whatever the args are, and host
        // "open_alliance_webview" with component_lookup_key=cleeng_login also gives true.
        if (key == "cleeng_reset_password" ||
            key == "cleeng_login" ||
            key == "cleeng_sign_up" ||
            key == "cleeng_your_account" ||
            key == "cleeng_your_subscriptions" ||
            key == "subscribe_pitch" ||
            key == "purchase_handshake" ||
            key == "check_contents_entitled" ||
            key == "logout"
        ) return true
        return false
    }

    /**
     * The host is compared directly here, not the lookup key from args. An "open_alliance_webview"
     * host therefore reaches the else branch, where the bundle's own key survives.
     */
    fun openOTTView(context: Context, host: String, bundle: Bundle) {
        when {
            host == "logout" -> {
                // After logout, the app's task is closed and restarted at the current persona's
                // initial deeplink.
                SSOProvider.logout()
                loadInitialDeeplink(context)
            }

            host == "check_contents_entitled" -> {
                val programID: String? = bundle.getString("id", null)
                // A missing or blank id goes straight to the pitch without reading store state.
                if (programID.isNullOrBlank()) launchSubscribePitch(context)
                else checkIfEntitled(context, programID)
            }

            else -> {
                val intent = Intent(context, OTTActivity::class.java).apply {
                    // With SINGLE_TOP, an OTTActivity already on top receives this intent instead
                    // of a new instance being stacked.
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtras(bundle)
                    // Example: host "subscribe_pitch" with an empty bundle gets key
                    // "subscribe_pitch", while a bundle already holding "cleeng_login" keeps it.
                    if (!bundle.containsKey("component_lookup_key")) { // we need to preserve key
                        putExtra("component_lookup_key", host)
                    }
                }
                context.startActivity(intent)
            }
        }
    }

    fun setInvalidToken() {
        // This writes the literal "invalid-token" marker into the store's Cleeng token, dispatched
        // on the main thread.
        CoreModule.mainStore.dispatchMainThread(updateCleengToken("invalid-token"))
    }

    private fun checkIfEntitled(context: Context, id: String) {
        // The entitlement check needs a locked media item in the view state; without one, the
        // subscribe pitch is shown instead.
        val currentLockedMedia = CoreModule.mainStore.state.viewState?.currentLockedMedia
        if (currentLockedMedia != null) {
            SSOProvider.loadAccessTags(
                CheckEntitledCallback(
                    currentLockedMedia,
                    id,
                    context
                )
            )
        } else {
            launchSubscribePitch(context)
        }
    }

    internal fun launchSubscribePitch(context: Context) {
        // The current OTT activity is finished before the pitch is opened again through the else
        // branch of openOTTView.
        ottHelperListener?.finishOTTActivity()
        openOTTView(context, "subscribe_pitch", bundleOf())
    }

    private fun loadInitialDeeplink(context: Context) {
        // finishAffinity only runs when the context resolves to an activity; the URL launch
        // happens either way.
        ContextUtils.getActivity(context)?.finishAffinity()
        PackageUtils.safeLaunchUrl(context, AppPersonaProvider.currentPersona.initialDeepLink)
    }
}
