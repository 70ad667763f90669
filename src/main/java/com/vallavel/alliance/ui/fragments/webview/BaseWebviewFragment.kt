/*
 * Hosts a web page in a WebView inside a fragment: fragment arguments set display flags, onCreate
 * looks up an optional configuration component for the menus, and onCreateView inflates the
 * layout, finds the views and configures the settings, the two clients and pull-to-refresh. The
 * first page load happens in onResume through handleUrlLoad, which may pass the URL through an
 * asynchronous interceptor before url() adds a query parameter and headers and loads it. The
 * page-finished callback marks the initial load as done and builds the share intent, and
 * onDestroyView clears that mark so a recreated view loads the page again. The chrome client also
 * handles full-screen custom views and location prompts, and onRequestPermissionsResult answers a
 * deferred location prompt.
 */
package com.vallavel.alliance.ui.fragments.webview

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.UrlInterceptor
import com.vallavel.alliance.sys.redux.actions.UserViewedComponent
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.sys.util.android.PermissionUtil
import com.vallavel.alliance.ui.activities.base.AllianceToolbarActivity
import com.vallavel.alliance.ui.fragments.AllianceFragment
import com.vallavel.alliance.ui.fragments.webview.helpers.AllianceWebViewClient

import timber.log.Timber

/**
 * Base fragment that shows a web page in a [WebView].
 *
 * Arguments
 * * component_uri_lookup_key: the component whose navigation menus are shown in the title bar.
 * * force_clicks_out_of_app: default=false
 * * disable_pull_to_refresh: default=false - disable pull to refresh.
 * * has_up_button: default=false
 * * show_browser_bar: default=false - make bottom nav bar visible - includes back, forward, share, and popout button.
 *
 */
abstract class BaseWebviewFragment : AllianceFragment() {
    /**
     * Set only by loadComponentForWebView, and stays null when the lookup key is absent or does
     * not resolve; viewResumed reports it either way.
     */
    var mWebviewComponent: Component? = null

    protected var mWebView: WebView? = null
    protected var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    protected var mProgressBar: ProgressBar? = null
    /**
     * handleArguments fills these flags, and onCreateView and setupWebViewClient read them, so
     * changing them after the view exists does not affect the current bar, refresh layout or
     * client.
     */
    protected var mHasUpButton: Boolean = false // Defaulted to false
    protected var mShouldDisableRefreshing: Boolean = false
    protected var mShouldShowNavigation: Boolean = false // Defaulted to false
    protected var mForceClicksOutOfApp: Boolean = false
    /**
     * Full-screen view handed over by the chrome client, kept so onHideCustomView removes the same
     * view from the container.
     */
    private var mCustomView: View? = null
    private var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null
    protected var mCustomViewContainer: FrameLayout? = null
    protected var mWebviewContainer: RelativeLayout? = null
    /**
     * URL passed to handleUrlLoad on the first resume of each view; when it is null, url() does
     * nothing.
     */
    protected var mInitialUrl: String? = null
    protected var mBrowserBar: View? = null
    /**
     * Becomes true once any page finishes loading in the current view. onResume checks it, so the
     * initial URL loads once per view, and a resume before the first page finishes loads it again.
     */
    protected var hasLoadedInitialUrl: Boolean = false

    /**
     * Origin and callback of a location prompt, held across the runtime permission request until
     * onRequestPermissionsResult answers them.
     */
    private var mGeoCallback: GeolocationPermissions.Callback? = null
    private var mGeoRequestOrigin: String? = null
    /**
     * Matched in onRequestPermissionsResult to tell this fragment's location request apart from
     * other requests.
     */
    private val WEBVIEW_LOCATION_REQUEST_CODE = 45

    /**
     * Used by the BaseWebViewFragment to determine the layout to use for the fragment.
     *
     * @return the layoutId
     */
    protected open val layoutId: Int
        /**
         * Subclasses may swap the layout, but views are found by fixed ids, so a replacement
         * layout needs the same ids to keep those features.
         */
        @LayoutRes
        get() = R.layout.fragment_webview_base

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so the menus are already set when onCreateView runs.
        loadComponentForWebView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootViewGroup = inflater.inflate(layoutId, container, false)
        mRootViewGroup?.let {
            mWebView = it.findViewById(R.id.webview)
            mSwipeRefreshLayout = it.findViewById(R.id.webview_refresh_layout)
            mBrowserBar = it.findViewById(R.id.webview_bottom_nav)
            mCustomViewContainer = it.findViewById(R.id.webview_custom_view_container)
            mWebviewContainer = it.findViewById(R.id.webview_main_container)
        }
        mBrowserBar?.let {
            // Listeners are attached only when the bar is shown, so a hidden bar's buttons stay
            // unwired.
            it.visibility = if (mShouldShowNavigation) View.VISIBLE else View.GONE
            if (mShouldShowNavigation) {
                setupBottomNav()
            }
        }
        mSwipeRefreshLayout?.isEnabled = !mShouldDisableRefreshing

        // Settings come first, then the two clients, then subclass extras and refresh; the
        // WebViewClient takes its flag values at this point.
        setupWebView()
        setupWebViewClient()
        setupWebChromeClient()
        setupExtras()
        setupRefresh()

        return mRootViewGroup
    }

    override fun onResume() {
        super.onResume()

        if (!hasLoadedInitialUrl) {
            handleUrlLoad(mInitialUrl)
        }
    }

    private fun setupBottomNav() {
        mBrowserBar?.let {
            it.background = ColorDrawable(
                ColorProvider.getColor(
                    context,
                    "style_config.toolbar_background_color"
                )
            )
        }
        // Back and forward check the history first, so a tap at either end of the history does
        // nothing.
        mRootViewGroup.findViewById<View>(R.id.webview_back_button).setOnClickListener {
            mWebView?.apply {
                if (canGoBack()) {
                    goBack()
                }
            }
        }

        mRootViewGroup.findViewById<View>(R.id.webview_forward_button).setOnClickListener {
            mWebView?.apply {
                if (canGoForward()) {
                    goForward()
                }
            }
        }

        // Shares the current page URL through the system chooser; without an activity the tap is
        // ignored.
        mRootViewGroup.findViewById<View>(R.id.webview_share_button).setOnClickListener {
            activity?.let { activity ->
                Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, mWebView?.url)
                    type = "text/*"
                }.also {
                    activity.startActivity(Intent.createChooser(it, null))
                }
            }
        }

        // The inline return leaves the listener when the page has no URL yet, so no view intent is
        // launched without one.
        mRootViewGroup.findViewById<View>(R.id.webview_popout_button).setOnClickListener {
            PackageUtils.safeLaunchIntent(
                activity,
                Intent(Intent.ACTION_VIEW, Uri.parse(mWebView?.url ?: return@setOnClickListener))
            )
        }
    }

    open fun setupWebView() {
        mWebView?.let {
            it.settings.loadsImagesAutomatically = true
            // File and content access are on, while script access from file URLs to other origins
            // stays off; mixed content follows the WebView compatibility mode.
            it.settings.allowFileAccess = true
            it.settings.javaScriptEnabled = true
            it.settings.javaScriptCanOpenWindowsAutomatically = true
            it.settings.domStorageEnabled = true
            it.settings.allowContentAccess = true
            it.settings.allowUniversalAccessFromFileURLs = false
            it.settings.allowFileAccessFromFileURLs = false
            it.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            it.settings.useWideViewPort = true
            it.settings.setGeolocationEnabled(true)

            // Only a FragmentWebView gets a back reference to the fragment; onDestroyView clears
            // it so the view does not hold the fragment once its view is gone.
            val fragmentWebView = it as? FragmentWebView
            fragmentWebView?.setContainingFragment(this)
        }
    }

    override fun onDestroyView() {
        val fragmentWebView = mWebView as? FragmentWebView
        fragmentWebView?.setContainingFragment(null)
        // Reset so the next view created for this fragment loads the initial URL again in
        // onResume.
        hasLoadedInitialUrl = false

        super.onDestroyView()
    }

    open fun setupWebViewClient() {
        mWebView?.let {
            // The client copies the flag values as they are now, so later flag changes do not
            // reach it.
            it.webViewClient = object : AllianceWebViewClient(
                mForceClicksOutOfApp,
                mShouldShowNavigation,
                mParentViewPager,
                mHasUpButton
            ) {
                // Replaces the parent's page-finished handling with share setup and the load flag;
                // super is not called.
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Set the data to provide a custom share intent.
                    setShareData("", url)
                    hasLoadedInitialUrl = true
                }
            }
        }
    }

    open fun setupWebChromeClient() {
        mWebView?.setWebChromeClient(object : WebChromeClient() {
            val mLayoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Forward the page's console messages to the log
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                consoleMessage?.let { message ->
                    Timber.d("${message.message()} -- From line ${message.lineNumber()} of ${message.sourceId()}")
                }
                // Returning true marks the message as handled, so WebView does not log it again.
                return true
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?
            ) {
                super.onGeolocationPermissionsShowPrompt(origin, callback)
                activity?.let {
                    // The prompt waits only when neither location permission is held; with either
                    // one, the origin is allowed at once and the choice is retained.
                    if (!PermissionUtil.checkPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) &&
                        !PermissionUtil.checkPermission(
                            it,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    ) {
                        mGeoRequestOrigin = origin
                        mGeoCallback = callback
                        // Only fine location is requested; the stored callback is answered when
                        // the result arrives.
                        ActivityCompat.requestPermissions(
                            it,
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            WEBVIEW_LOCATION_REQUEST_CODE
                        )
                    } else {
                        callback?.invoke(origin, true, true)
                    }
                }
            }

            // Show the webview in full screen
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                // Moves the page's full-screen view into a separate container: the action bar is
                // hidden, landscape is requested, the normal web container is hidden and the
                // custom view is added.
                super.onShowCustomView(view, callback)

                // Hide the action bar if applicable. Give up space for the webview.
                (activity as? AllianceToolbarActivity)?.supportActionBar?.hide()

                // Request landscape for full screen
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                // Reference to the view who is going to take off the full screen and back to default
                mCustomView = view
                mCustomViewCallback = callback

                // Hiding the normal container before the custom one appears keeps only the
                // full-screen view on screen.
                mWebviewContainer?.visibility = View.GONE

                mCustomViewContainer?.apply {
                    addView(mCustomView)
                    visibility = View.VISIBLE
                }
            }

            // Set the webview back to normal screen
            override fun onHideCustomView() {
                // Reverses onShowCustomView, then tells WebView the custom view is gone, and only
                // after that drops the stored view reference.
                super.onHideCustomView()

                // Show the action bar if applicable.
                (activity as? AllianceToolbarActivity)?.supportActionBar?.show()

                // Request portrait again
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                mCustomViewContainer?.apply {
                    visibility = View.GONE
                    removeView(mCustomView)
                }

                // The custom container is hidden and emptied before the web container returns, so
                // the two never show at once.
                mWebviewContainer?.visibility = View.VISIBLE

                // Callback for further process by webview
                mCustomViewCallback?.onCustomViewHidden()

                // Cleanup references
                mCustomView = null
            }
        })
    }

    open fun setupRefresh() {
        mSwipeRefreshLayout?.setOnRefreshListener {
            mWebView?.reload()
            // The spinner stops right after the reload starts, not when the page finishes loading.
            mSwipeRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * Reads the webview options from the fragment arguments.
     */
    override fun handleArguments() {
        super.handleArguments()
        // Flag strings are parsed with toBoolean, which is true only for "true" in any letter
        // case, so "TRUE" gives true while "yes" or a missing value gives false; has_up_button is
        // read as a real boolean instead.
        arguments?.let { args ->
            mShouldShowNavigation = (args.getString("show_browser_bar") ?: "false").toBoolean()
            mShouldDisableRefreshing =
                (args.getString("disable_pull_to_refresh") ?: "false").toBoolean()
            mForceClicksOutOfApp = (args.getString("force_clicks_out_of_app") ?: "false").toBoolean()
            mHasUpButton = args.getBoolean("has_up_button", false)
        }
    }

    protected open fun loadComponentForWebView() {

        // Resolves the component from the argument key; when the key or the component is missing,
        // nothing is set.
        arguments?.let { args ->
            args.getString("component_uri_lookup_key")?.let { internalAppRouterLink ->
                val component = ComponentProvider.component(internalAppRouterLink)
                component?.let { comp ->
                    mWebviewComponent = comp

                    // Because also runs on the nullable result, a component without these
                    // navigation entries passes null to setOptionsMenu and setLeftOptionsMenu.
                    comp.navigation("top_bar_links")
                        ?.menu
                        .also { menu ->
                            setOptionsMenu(menu)
                        }

                    comp.navigation("alt_links")
                        ?.menu
                        .also { menu ->
                            setLeftOptionsMenu(menu)
                        }
                }
            }
        }
    }

    protected open fun url(url: String?) {
        url?.let {
            // URLs that need parameter resolution go through UriProvider first. Both branches then
            // add the user tags parameter and the extra headers before loading; for example, a
            // plain URL skips the provider and only gains the tags parameter.
            if (ReflectionUtil.needToResolveParameters(it)) {
                // Use provider
                val uri = UriProvider.parseUri(it)
                mWebView?.loadUrl(addAdditionalQueryToUri(uri).toString(), getAdditionalHeaders())
            } else {
                // Just add the additional query
                val string = addAdditionalQueryToUri(it).toString()
                mWebView?.loadUrl(string, getAdditionalHeaders())
            }
            // loadUrl returns before the new page commits, so this may log the previous page's
            // URL.
            Timber.v("Initial Url = ${mWebView?.url}")
        }
    }

    /**
     * The string overload parses and delegates, so a subclass that overrides the Uri version
     * changes both paths.
     */
    protected open fun addAdditionalQueryToUri(url: String): Uri {
        val uri = Uri.parse(url)
        return addAdditionalQueryToUri(uri)
    }

    protected open fun addAdditionalQueryToUri(uri: Uri): Uri {
        return UriProvider.addUserTagsParam(uri)
    }

    /**
     * Empty by default; an override's headers are sent with every load made by url().
     */
    protected open fun getAdditionalHeaders(): Map<String, String> {
        return mutableMapOf()
    }

    /**
     * Hook that runs in onCreateView after both clients are set and before refresh is wired.
     */
    open fun setupExtras() {

        Timber.v("setupExtras for BaseWebView called")
    }

    /**
     * Builds the share text as the title, a blank line, then the URL, and a null URL leaves the
     * share intent null. For example, title "News" with URL u gives "News", two line breaks, then
     * u; the page-finished handler passes no title, so its share text is the URL alone.
     */
    protected fun setShareData(title: String?, url: String?) {
        val shareText: StringBuilder = StringBuilder()

        if (!title.isNullOrEmpty()) {
            shareText.append(title).append("\n\n")
        }

        mShareIntent = url?.let {
            shareText.append(it).let {
                Intent(Intent.ACTION_SEND)
            }
        }

        mShareIntent
            ?.setType("text/plain")
            ?.putExtra(Intent.EXTRA_TEXT, shareText.toString())

        if (mShareIntent == null) {
            mShareIntent = null
        }
    }

    protected open fun handleUrlLoad(url: String?) {
        checkTransformsAndLoad(url)
    }

    protected open fun checkTransformsAndLoad(url: String?) {
        // Only URLs that contain the configured identity domain go through the interceptor; when
        // the resource is unset or the URL is empty, the URL loads directly.
        val adobeDomain = ResourceProvider.getString("ADOBE_IDENTITY_DOMAIN")

        if (!adobeDomain.isNullOrEmpty() &&
            !url.isNullOrEmpty() &&
            url.contains(adobeDomain)
        ) {
            // The transform returns its result through a callback, and the load is posted to the
            // WebView to run on the UI thread; if the view is gone by then, the result is dropped.
            UrlInterceptor.transform(url) { updatedUrl ->
                mWebView?.let { webView ->
                    // Must be called on the UI thread.
                    webView.post {
                        url(updatedUrl)
                    }
                }
            }
        } else {
            url(url)
        }
    }

    override fun viewResumed() {
        // Reports the viewed component to the main store, even when it is null.
        dispatchMainThread(CoreModule.mainStore, UserViewedComponent(mWebviewComponent))
    }

    fun canGoBack(): Boolean {
        return mWebView?.canGoBack() == true
    }

    /**
     * Does not check the history itself; callers pair it with canGoBack.
     */
    fun back() {
        mWebView?.goBack()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == WEBVIEW_LOCATION_REQUEST_CODE) {
            // An empty result array, as when the request is interrupted, counts as a denial. Only
            // the first entry is checked because this fragment requests one permission, and a
            // denial is not retained.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mGeoCallback?.invoke(mGeoRequestOrigin, true, true)
            } else {
                mGeoCallback?.invoke(mGeoRequestOrigin, false, false)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
