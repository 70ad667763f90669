/*
 * Decides, for each URL the WebView is about to load, whether the WebView loads it or the load is
 * stopped and handled natively. Both platform callbacks feed allianceShouldOverrideUrlLoading,
 * which tries three things in order: switch a view pager tab, send the URI out as an external
 * intent, or reopen it through an internal webview deeplink. The constructor flags are fixed for
 * the client's life and feed the open predicates, which subclasses may override.
 */
package com.vallavel.alliance.ui.fragments.webview.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.forceClicksOutOfApp
import com.vallavel.alliance.sys.providers.isModalDeeplink
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.views.widgets.AllianceViewPager

/**
 * All flags default to false and the pager to null; with no pager the tab-switching branch is
 * never taken.
 */
open class AllianceWebViewClient(
    private val mForceOutOfApp: Boolean = false,
    private val mShowBrowserBar: Boolean = false,
    private val mViewPager: AllianceViewPager? = null,
    private val mHasUpNavigation: Boolean = false
) : WebViewClient() {

    /**
     * The string-based callback carries no redirect flag, so it is routed as a non-redirect.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        return allianceShouldOverrideUrlLoading(view, uri)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        return allianceShouldOverrideUrlLoading(view, url, request.isRedirect)
    }

    open fun allianceShouldOverrideUrlLoading(view: WebView, uri: Uri): Boolean {
        return allianceShouldOverrideUrlLoading(view, uri, false)
    }

    /**
     * Branch order sets priority: a URI the pager can show wins over popping out, which wins over
     * the internal browser. Each taken branch stops the current load and returns true; false
     * leaves the load to the WebView.
     */
    open fun allianceShouldOverrideUrlLoading(view: WebView, uri: Uri, isRedirect: Boolean): Boolean {
        if (mViewPager?.shouldSwitchTabsToUri(uri) == true) {
            // If it can be internal then update the viewpager, otherwise we will
            // continue on
            view.stopLoading()
            mViewPager.setToUriPosition(uri)
        } else if (shouldAlwaysPopOut(view.context, uri, isRedirect)) {
            view.stopLoading()
            sendExternalIntent(view.context, uri)
        } else if (shouldAlwaysPopInternalBrowser(view, uri, isRedirect)) {
            view.stopLoading()
            // The URI is wrapped in a deeplink and started as an ACTION_VIEW activity instead of
            // loading in this view.
            val intent = Intent(Intent.ACTION_VIEW, UriProvider.createOpenWebviewDeeplink(uri))
            view.context.startActivity(intent)
        } else {
            // Otherwise let the WebView load it
            shouldAlwaysKeepInternal(view.context, uri, isRedirect)
            return false
        }
        return true
    }

    /**
     * True for the internal scheme, the resource scheme (default "rv-ignore"), tel, mailto, sms
     * and smsto. Also true for URIs flagged to force clicks out, and for any non-modal URI when
     * out-of-app is forced. A null context gives false.
     */
    open fun shouldAlwaysPopOut(context: Context?, uri: Uri, isRedirect: Boolean): Boolean {
        return context != null
                && (uri.scheme == context.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME)
                || uri.scheme == ResourceProvider.getString("ROVER_URL_SCHEME", "rv-ignore")
                || uri.scheme == "tel"
                || uri.scheme == "mailto"
                || uri.scheme == "sms"
                || uri.scheme == "smsto"
                || uri.forceClicksOutOfApp()
                || !uri.isModalDeeplink() && mForceOutOfApp)
    }

    open fun shouldAlwaysKeepInternal(context: Context?, uri: Uri, isRedirect: Boolean): Boolean {
        return !mForceOutOfApp
    }

    /**
     * Never true for redirects. A modal deeplink always qualifies. Any other URI qualifies only if
     * it differs from the current page and its host contains none of the listed words. Both the
     * browser bar and up navigation must also be off. So a tapped link to an unlisted host, with
     * both flags false, opens through the deeplink.
     */
    open fun shouldAlwaysPopInternalBrowser(view: WebView, uri: Uri, isRedirect: Boolean): Boolean {
        return (
                !isRedirect
                    && (uri.isModalDeeplink()
                        || (!view.url.equals(uri.toString())
                            && !(
                                    uri.host != null
                                        && (uri.host!!.contains("alliance")
                                                || uri.host!!.contains("adeptfeeds")
                                                || uri.host!!.contains("fanreachdata")
                                                || uri.host!!.contains("youtube")
                                                || uri.host!!.contains("ticketmaster"))
                                )
                            && !mShowBrowserBar
                            && !mHasUpNavigation))
                )
    }

    /**
     * Parameter expressions are resolved first when needed, then the result is launched as an
     * ACTION_VIEW intent through the package helper.
     */
    open fun sendExternalIntent(context: Context, referringUri: Uri) {
        // check whether the expression includes expressions and resolve if necessary
        var parsedUri =
            if (ReflectionUtil.needToResolveParameters(referringUri.toString()))
                UriProvider.parseUri(referringUri)
            else
                referringUri

        // Add the is_detail param for outgoing alliance-scheme uris
        if (referringUri.scheme == ResourceProvider.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME))
            // Built from parsedUri, so any resolved parameters are kept for the internal scheme.
            parsedUri = UriProvider.addIsDetailQueryParam(parsedUri)
        PackageUtils.safeLaunchIntent(context, Intent(Intent.ACTION_VIEW, parsedUri))
    }
}
