/*
 * Shows a web page set up by the "advanced_webview" component, which is looked up using the
 * group_uuid argument. The component supplies the base class fields for initial url, browser bar,
 * pull to refresh and forcing clicks out of the app. Its "header_params" JSON becomes the extra
 * headers returned by getAdditionalHeaders, with values resolved against the current user. A
 * screen view is dispatched only when the component has a tracking name.
 */
package com.vallavel.alliance.ui.fragments.webview

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * WebView fragment that loads its url with additional headers taken from the component configuration
 */
class AdvancedWebViewFragment : BaseWebviewFragment() {

    // region Fragment Members

    private var mAdvancedWebviewComponent : Component? = null
    /**
     * Stays empty until loadComponentForWebView fills it.
     */
    private var mAdditionalHeaders : Map<String, String> = mutableMapOf()

    /**
     * Does not call super. The only argument used, group_uuid, is read in loadComponentForWebView
     * instead.
     */
    override fun handleArguments() {
        Timber.v("Overridden handle arguments")
    }

    override fun loadComponentForWebView() {
        mAdvancedWebviewComponent = ComponentProvider.component("advanced_webview", arguments?.getString("group_uuid"))

        // Set Webview Settings
        mAdditionalHeaders = getHeaderParams(mAdvancedWebviewComponent?.getStringConfigurationOrNull("header_params"))
        mInitialUrl = mAdvancedWebviewComponent?.getStringConfigurationOrNull("url")
        // A missing component gives false through the elvis operator.
        mShouldShowNavigation = mAdvancedWebviewComponent?.getBooleanConfiguration("show_browser_bar") ?: false
        mShouldDisableRefreshing = mAdvancedWebviewComponent?.getBooleanConfiguration("disable_pull_to_refresh") ?: false
        mForceClicksOutOfApp = mAdvancedWebviewComponent?.getBooleanConfiguration("force_clicks_out_of_app") ?: false
    }

    /**
     * Returns the uri unchanged, so no query parameters are added here.
     */
    override fun addAdditionalQueryToUri(uri : Uri) : Uri
            = uri

    override fun getAdditionalHeaders(): Map<String, String>
            = mAdditionalHeaders

    private fun getHeaderParams(jsonString: String?) : Map<String, String> {
        val returnMap: MutableMap<String, String> = mutableMapOf()

        // Null or empty input returns an empty map without calling the parameter resolver.
        if (jsonString.isNullOrEmpty() == true) {
            return mutableMapOf()
        }

        // Parse Json
        try {
            with (JSONObject(jsonString)) {
                // Each value is stored with toString, so a JSON number 5 becomes "5" and a nested
                // object becomes its JSON text.
                keys().forEach { key -> returnMap[key] = get(key).toString() }
            }
        } catch (e: JSONException) {
            // Malformed JSON fails in the JSONObject constructor, so the map stays empty before
            // resolving.
            Timber.v("Unable to parse json with error ${e.message}")
        }

        // Resolve Parameters
        return ReflectionUtil.resolveParametersInMap(map = returnMap, items = mutableMapOf(
            "user" to UserProvider.user
        ))
    }

    // endregion

    // region Tracking

        override fun trackViewed() {
        // Without a tracking name nothing is dispatched and mHasTracked is left unchanged.
        if (mAdvancedWebviewComponent?.trackingName == null) {
            return
        }
        dispatchMainThread(CoreModule.mainStore, ScreenViewedAnalyticsAction(name = mAdvancedWebviewComponent?.trackingName, component = mAdvancedWebviewComponent))
        mHasTracked = true
    }
    
    // endregion

    companion object {
        @JvmStatic
        fun create(args: Bundle = bundleOf()) = AdvancedWebViewFragment().apply { arguments = args }
    }
}
