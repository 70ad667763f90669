package com.vallavel.alliance.ui.fragments.webview

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.util.ComponentUtil
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.UrlInterceptor
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserViewedContent
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.ui.fragments.webview.helpers.AllianceWebViewClient
import com.vallavel.alliance.ui.fragments.webview.util.WebViewUtil
import com.vallavel.alliance.ui.views.ads.Ad
import kotlinx.coroutines.launch
import no.nrk.nativebridge.NativeBridgeWebView

open class AllianceWebViewFragment : BaseWebviewFragment() {

    override fun handleArguments() {
        super.handleArguments()

        // Load media type when requested
        arguments?.let {
            it.getString("mediaType")?.run {
                mMediaType = MediaType.safeValueOf(this)

                // UNKNOWN__ is treated as no media type, so url() falls back to article.
                if(mMediaType == MediaType.UNKNOWN__) {
                    mMediaType = null
                }
            }
        }
    }

    override val layoutId: Int get() = R.layout.fragment_webview_alliance

    override fun setupExtras() {
        // If the WebView is not a NativeBridgeWebView, null is passed.
        WebViewUtil.addTrackingHandlers(mWebView as? NativeBridgeWebView)
    }

    override fun loadAdDetails(adConfigComponent: Component) : Ad? {
        val adUnitPath = adConfigComponent.getStringConfiguration("ad_unit_path")

        // No ad is built unless both the unit path and the slot type are present.
        if(adUnitPath == null) {
            return null
        }

        // the ad slot is taken from the webview component
        val adSlotType = Ad.getAdSlotFromComponent(mWebviewComponent)
        if (adSlotType == null) {
            return null
        }
        val contentId = arguments?.getString("id", null)

        return Ad.generateAd(adUnitPath, adSlotType, mWebviewComponent?.trackingName, contentId, "ad_config.footer_ad_background")
    }


    // region Fragment Members

    /**
     * The data provider parsed media type
     */
    protected var mMediaType : MediaType? = null

    /**
     * The data provider parsed model type
     */
    protected var mModelType : String? = null

    /**
     * The data provider parsed model object
     */
    protected var mContentObject : IContent? = null

    // endregion

    // region NavigationStackFragment Overrides

    override fun addAdditionalQueryToUri(url : String) : Uri
            = addAdditionalQueryToUri(Uri.parse(url))

    /**
     * The language code is added after the base class's query additions.
     */
    override fun addAdditionalQueryToUri(uri : Uri) : Uri
            = UriProvider.addLanguageCodeParam(super.addAdditionalQueryToUri(uri), LanguageProvider.currentLanguage)

    override fun setupWebViewClient() {
        mWebView?.webViewClient = object : AllianceWebViewClient(mForceClicksOutOfApp, mShouldShowNavigation, mParentViewPager) {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Set on every finished page, including later navigations, not only the first
                // load.
                hasLoadedInitialUrl = true
            }
        }
    }

    /**
     * Override this method in order to handle the WebView load of the passed URL
     */
    override fun handleUrlLoad(webUrl: String?){
        url(webUrl)
    }

    /**
     * Load a specific URL with the WebView
     */
    override fun url(webUrl: String?) {
        // Set up placeholder replacement
        //            Map of string and Any for resolveParameters includes all model objects that are available
        mModelType?.let { type ->
            lifecycleScope.launch {
                val contentId = arguments?.getString("id", null)
                // Without a media type argument, the model is loaded as an article.
                val mediaType = mMediaType ?: MediaType.article
                val gridCode = ComponentUtil.getPersonTypeFromComponent(mWebviewComponent)
                // team_code param may be passed in
                val teamCode = arguments?.getString("team_code", null)
                // league_code param may be passed in
                val leagueCode = arguments?.getString("league_code", null)
                // With a model type configured, loading the URL waits for the model object.
                DataProvider.loadModelObject(type, contentId, mediaType, gridCode, teamCode, leagueCode)?.run {
                    mContentObject = this
                    // Pull the object out by name
                    val dictionary = mutableMapOf<String, Any>(
                        "user" to UserProvider.user,
                        type.lowercase() to this
                    )
                    // Placeholders resolve against the user and the loaded object, keyed by the
                    // lowercased model type, e.g. model_type "Article" gives key "article".
                    mInitialUrl = ReflectionUtil.resolveParametersInString(webUrl, items = dictionary)
                    checkTransformsAndLoad(mInitialUrl)

                    // For model-backed fragments this is the viewed event; trackViewed returns
                    // early for them.
                    dispatchMainThread(CoreModule.mainStore, UserViewedContent(mContentObject))

                    // Set Tracking information
                    WebViewUtil.trackAllianceWebView(mWebviewComponent, mContentObject)
                } ?: run {
                    // On a failed load nothing is loaded and mInitialUrl keeps its previous value.
                    activity?.runOnUiThread {
                        Toast.makeText(context, R.string.content_request_failed, Toast.LENGTH_LONG).show()
                    }
                }
            }
        } ?: run {
            // Perform default action
            mInitialUrl = ReflectionUtil.resolveParametersInString(webUrl, items = mutableMapOf(
                "user" to UserProvider.user
            ))
            checkTransformsAndLoad(mInitialUrl)
        }
    }

    override fun checkTransformsAndLoad(url: String?) {
        val domain = ResourceProvider.getString("ADOBE_IDENTITY_DOMAIN")
        // Only URLs containing the configured domain go through the interceptor; a missing or
        // empty domain skips it entirely.
        if (!domain.isNullOrEmpty() && url?.isNotEmpty() == true && url.contains(domain)) {
            UrlInterceptor.transform(url) { newUrl ->
                mWebView?.post {
                    // Calls the base url() directly, not this class's override, so placeholders
                    // are not resolved a second time.
                    super.url(newUrl)
                }
            }
        } else {
            super.url(url)
        }
    }

    override fun loadComponentForWebView() {
        super.loadComponentForWebView()
        val modelType: String? = mWebviewComponent?.getStringConfigurationOrNull("model_type")?.lowercase()
        // Only overwritten when configured, so any earlier value is kept otherwise.
        if (modelType != null) {
            mModelType = modelType
        }

        // Load initial url from component when its a web link
        mWebviewComponent?.run {
            // A web link on the component replaces the url set by the base class.
            webLink?.run {
                mInitialUrl = this
            }
        }
    }

    override fun trackViewed() {
        // For alliance fragments with nested section fragments, the child will track viewed
        if (mHasChildrenFragments) {
            return
        }
        if (mWebviewComponent?.trackingName == null) {
            return
        }
        // For alliance fragments with model objects, we should log the viewed action from the model after it is fetched
        if (!mModelType.isNullOrEmpty()) {
            return
        }
        dispatchMainThread(CoreModule.mainStore, ScreenViewedAnalyticsAction(name = mWebviewComponent?.trackingName, component = mWebviewComponent))
        mHasTracked = true
    }

    // endregion

    companion object {
        @JvmStatic
        fun create(args: Bundle = bundleOf()) = AllianceWebViewFragment().apply { arguments = args }
    }
}
