/*
 * A webview client for OTT pages that always keeps navigation in the internal webview and never
 * pops it back. Links it hands outward are launched as ACTION_VIEW intents. When such a link
 * targets another OTT view other than the entitlement check, it detaches OTTHelper's listener and
 * finishes the hosting activity.
 */
package com.vallavel.alliance.components.ott.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.core.os.bundleOf
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.sys.util.android.ContextUtils
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.fragments.webview.helpers.AllianceWebViewClient

class OTTWebViewClient : AllianceWebViewClient() {
    override fun sendExternalIntent(context: Context, uri: Uri) {
        // Parameter placeholders are resolved through UriProvider only when ReflectionUtil flags
        // the URI string.
        val redirectUri =
            if (ReflectionUtil.needToResolveParameters(uri.toString())) UriProvider.parseUri(uri) else uri
        PackageUtils.safeLaunchIntent(
            context = context,
            intent = Intent(
                Intent.ACTION_VIEW,
                when (redirectUri.scheme) {
                    // Links in the app's internal scheme get the is-detail query param added;
                    // other schemes are launched as resolved.
                    ResourceProvider.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME) ->
                        UriProvider.addIsDetailQueryParam(redirectUri)

                    else ->
                        redirectUri
                }
            )
        )

        // close the OTT view if the Uri opens another OTT view (except the entitlement check)
        uri.host?.let {
            // Query params are copied into a bundle so isOTTView can find component_lookup_key for
            // an "open_alliance_webview" host; the original uri is read here, not redirectUri.
            val params = bundleOf()
            uri.queryParameterNames.forEach {
                params.putString(it, uri.getQueryParameter(it))
            }
            if (OTTHelper.isOTTView(it, params) && it != "check_contents_entitled") {
                // The listener is cleared before finishing, so a later launchSubscribePitch finds
                // no listener to call on this closing activity.
                OTTHelper.ottHelperListener = null
                ContextUtils.getActivity(context)?.finish()
            }
        }
    }

    /**
     * Tells whether this WebViewClient should always preserve the Alliance app internal webview
     */
    override fun shouldAlwaysKeepInternal(context: Context?, uri: Uri, isRedirect: Boolean): Boolean = true

    /**
     * Tells whether we should always pop the Webview back
     */
    override fun shouldAlwaysPopInternalBrowser(view: WebView, uri: Uri, isRedirect: Boolean): Boolean = false

}
