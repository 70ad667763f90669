/*
 * Routes deep-link URIs to screens and actions inside the app. An Intent's extras and query
 * parameters are merged into one Bundle, then the URI passes through click tracking, an optional
 * persona switch and an SSO gate before handleDeepLinkRouting dispatches on its host. Hosts that
 * no provider or built-in case claims are treated as component keys: loadComponent resolves them
 * and openScreenComponent picks the activity and layout. The Bundle is mutated in place as it
 * moves along this chain, so later steps see keys such as route_url added by earlier ones. A
 * single shared instance lives in the companion object, is created lazily from the application
 * context, and every static entry point routes through it.
 */
package com.vallavel.alliance.sys.providers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.components.ComponentToolbarActivity
import com.vallavel.alliance.components.RotatableComponentDrawerActivity
import com.vallavel.alliance.components.RotatableComponentToolbarActivity
import com.vallavel.alliance.components.audioplayer.ui.AudioDetailActivity
import com.vallavel.alliance.components.ott.OTTDisasterActivity
import com.vallavel.alliance.components.ott.util.OTTHelper
import com.vallavel.alliance.components.preference.PreferencesActivity
import com.vallavel.alliance.components.sso.SSOActivity
import com.vallavel.alliance.components.videoplayer.ui.VideoActivity
import com.vallavel.alliance.constants.WebviewType
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sdks.reviews.InAppReviewHelper
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.debug.AllianceDebugActivity
import com.vallavel.alliance.sys.debug.developer.DeveloperPreferencesActivity
import com.vallavel.alliance.sys.debug.sdkinfo.DeveloperSdkInfoActivity
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.ItemClickedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.UserLoadedMainDeeplink
import com.vallavel.alliance.sys.util.GeneralUtils
import com.vallavel.alliance.sys.util.android.ContextUtils
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.sys.exceptions.AllianceDataException
import com.vallavel.alliance.sys.recovery.RecoveryActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.URISyntaxException
import timber.log.Timber

/**
 * The constructor is protected, so outside code gets instances only through the companion's init
 * and getInstance. The class is open, so it can still be subclassed; mContext keeps only the
 * application context of whatever Context is passed in.
 */
open class RoutingProvider protected constructor(c: Context) {
    /*
     * --------------------------------------------------------------------------------------------
     * Properties
     * --------------------------------------------------------------------------------------------
     */

    var mContext: Context = c.applicationContext

    /*
     * --------------------------------------------------------------------------------------------
     * Methods
     * --------------------------------------------------------------------------------------------
     */

    // Collects the intent's extras and the data uri's query parameters, then routes the data uri
    @Suppress("MemberVisibilityCanBePrivate")
    fun handleDeepLinkImpl(context: Context, intent: Intent?) {
        // A null intent is ignored and nothing is routed.
        if(intent == null) return
        val bundle = Bundle()
        // Extras are copied before query parameters, so a query parameter with the same name
        // overwrites the extra; for example, extra sso=false plus ?sso=true leaves "true" in the
        // bundle.
        intent.extras?.let { bundle.putAll(it) }
        // An intent without a data URI is dropped, even if it carries extras.
        intent.data?.let { data ->
            data.queryParameterNames.forEach {
                // Every query value is stored as a String, which is why later flags such as sso
                // and allow_rotation are compared or parsed as strings.
                bundle.putString(it, data.getQueryParameter(it))
            }
            handleDeepLinkImpl(context, data, bundle)
        }
    }

    /**
     * The bundle passed in is mutated and travels down the whole routing chain; callers should not
     * reuse it afterwards.
     */
    fun handleDeepLinkImpl(context: Context, uri: Uri, bundle: Bundle) {
        // Handle click tracking
        handleClickTracking(uri)

        // Put the uri so making it available.
        bundle.putString("route_url", uri.toString())

        // Before calling the deep link, let's make sure the persona is in the lookup_key.
        // If we have it, we may need to change our persona first.
        val personaLookupKey = uri.getQueryParameter("persona_lookup_key")

        // Without persona_lookup_key, routing continues directly with the current persona.
        if (personaLookupKey == null) {
            handleInterceptIfNeeded(context, uri, bundle)
        } else {
            // Only when the persona actually has to change are existing screens closed and the
            // persona updated; otherwise this behaves like the no-key path.
            if (AppPersonaProvider.shouldUpdateCurrentPersona(personaLookupKey)) {
                if (ContextUtils.isActivity(context)) {
                    val a = ContextUtils.getActivity(context)
                    // finishAffinity closes this activity and those below it in its task that
                    // share its affinity, so screens built for the old persona are gone before the
                    // new one loads.
                    a?.finishAffinity()
                }
                // Routing resumes only inside the update callback, so it runs after the persona
                // switch has been applied.
                AppPersonaProvider.updateCurrentPersonaIfNeeded(personaLookupKey) {
                    handleInterceptIfNeeded(context, uri, bundle)
                }
            } else {
                handleInterceptIfNeeded(context, uri, bundle)
            }
        }
    }

    private fun handleInterceptIfNeeded(context: Context, uri: Uri, bundle: Bundle) {
        // The persona value is not read here; routing happens inside the callback of this call.
        AppPersonaProvider.getCurrentPersona { persona ->
            // Does this component require SSO?
            if(bundle.containsKey("sso") && bundle.getString("sso", "false") == "true") {
                when(SSOProvider.ssoAuthProvider.isLoggedIn()) {
                    true -> handleDeepLinkRouting(context, uri, bundle) // Is logged in, good to go
                    else -> {
                        // The full bundle, including route_url, is handed to the SSO screen as
                        // extras instead of continuing to the target.
                        val intent = SSOProvider.ssoAuthProvider.getSSOScreenIntent(context)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    } // Needs to login, lets go to the SSO screen
                }
            } else {
                handleDeepLinkRouting(context, uri, bundle)
            }
        }
    }

    /**
     * A null host routes nothing. The provider check comes first, so a registered provider can
     * take over any host, including the built-in names below.
     */
    internal fun handleDeepLinkRouting(context: Context, uri: Uri, bundle: Bundle) {
        // Interceptors run on every routing pass, including the fallback reroute from
        // loadComponent.
        UriQueryParamInterceptor.handleIntercepts(uri)
        val host: String? = uri.host

        host?.let {
            if (ProviderManager.canProviderHandleDeepLink(host)) {
                // data_uri and data_host are added only for provider-handled links.
                bundle.putString("data_uri", uri.toString())
                bundle.putString("data_host", uri.host)
                ProviderManager.handleDeepLink(context, host, uri, bundle)
            } else if (host == "invalid-alliance-token") {
                OTTHelper.setInvalidToken()
            } else if (OTTHelper.isOTTView(host, bundle)) {
                OTTHelper.openOTTView(context, host, bundle)
            } else if (host == "review") {
                // The safe cast yields null when routing was started from a non-Activity context
                // such as the application context.
                InAppReviewHelper.startReviewFlow(context as? Activity)
            } else if (host == "open_webview") {
                openWebView(WebviewType.PARTNER, context, host, uri, bundle)
            } else if (host == "open_alliance_webview") {
                openWebView(WebviewType.ALLIANCE, context, host, uri, bundle)
            } else if (host == "advanced_webview") {
                openWebView(WebviewType.ADVANCED, context, host, uri, bundle)
            } else if (host == "launch_app") {
                launchApp(context, bundle)
            } else if (host == "disaster_recovery") {
                context.startActivity(Intent(context, OTTDisasterActivity::class.java))
            } else if (host == "sso_pitch") {
                context.startActivity(Intent(context, SSOActivity::class.java))
            } else if (host == "settings") {
                context.startActivity(Intent(context, PreferencesActivity::class.java))
            } else if (host == "advanced-settings") {
                context.startActivity(Intent(context, DeveloperPreferencesActivity::class.java))
            } else if (host == "sdkInfo") {
                context.startActivity(Intent(context, DeveloperSdkInfoActivity::class.java))
            } else if (host == "debug") {
                // Hosts matched by none of these branches fall through to the default branch and
                // are treated as component keys.
                context.startActivity(Intent(context, AllianceDebugActivity::class.java))
            } else {
                /*
                 * This is the default path.
                 * If we have a host, we should have a component associated with it.
                 * Let's go find out if we can load it and load it.
                 */
                loadComponent(
                    context = context,
                    key = host,
                    uri = uri,
                    bundle = bundle
                )
            }
        }
    }

    // **********************************
    // Landing View Builders
    // **********************************

    private fun openWebView(webviewType: WebviewType, context: Context, host: String, uri: Uri, bundle: Bundle) = run {

        // Working on a copy keeps webview-only keys out of the caller's bundle.
        val webBundle = Bundle()
        webBundle.putAll(bundle)
        webBundle.putSerializable("webview_type", webviewType)

        // The component lookup key is copied to a second key name whenever one is present.
        if(webBundle.containsKey("component_lookup_key")) {
            val componentLookup = webBundle.getString("component_lookup_key")
            webBundle.putString("component_uri_lookup_key", componentLookup)
        }

        // Query parameters overwrite bundle entries of the same name. getQueryParameter already
        // decodes once, and Uri.decode decodes "link" a second time, so a doubly encoded link
        // value ends up plain.
        uri.queryParameterNames.forEach {
            when (it) {
                "link" -> webBundle.putString(it, Uri.decode(uri.getQueryParameter(it)))
                else -> webBundle.putString(it, uri.getQueryParameter(it))
            }
        }

        // An explicit show_in_modal parameter decides: toBoolean is true only for "true" in any
        // case, so "TRUE" gives true and "yes" gives false. When the parameter is absent, only
        // advanced_webview consults the component's show_in_modal configuration, looked up with
        // group_uuid; every other host defaults to false.
        val show_in_modal : Boolean = when(uri.getQueryParameter("show_in_modal")?.toBoolean()) {
            null -> if(host == "advanced_webview") {
                webBundle.getString("group_uuid", null).let { ComponentProvider.component(host, it) }?.getBooleanConfiguration("show_in_modal") ?: false
            } else false
            true -> true
            else -> false
        }

        // A missing value defaults to "false", so rotation is allowed only when the string parses
        // as true.
        val allow_rotation = webBundle.getString("allow_rotation", "false")?.toBoolean() ?: false // allow_rotation is passed as a string, so it has to be parsed

        // An empty key is passed here, so the "_detail" name test never matches and only the
        // original bundle's is_detail and show_in_modal flags count. The drawer layout is used
        // only for non-modal, non-detail links that belong to the current menu.
        if(!show_in_modal &&
            !loadActivityWithBackButton("", bundle) &&
            isComponentTopLevel(host, uri)) {
            // Use Drawer Activity Layout
            val i = Intent(context, if (allow_rotation) RotatableComponentDrawerActivity::class.java else ComponentDrawerActivity::class.java)
            // The drawer layout is used for top-level screens, which get no up button.
            i.putExtra("has_up_button", false)
            i.putExtras(webBundle)
            i.putExtra("component_key", host)
            context.startActivity(i)
        }
        else {
            // Use Toolbar Activity Layout
            val i = Intent(context, if (allow_rotation) RotatableComponentToolbarActivity::class.java else ComponentToolbarActivity::class.java)
            // Every other case opens the toolbar layout with an up button.
            i.putExtra("has_up_button", true)
            i.putExtras(webBundle)
            i.putExtra("component_key", host)
            context.startActivity(i)
        }
    }

    /**
     * Resolves a host to a configured Component and opens it, or recovers when no component
     * matches.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    private fun loadComponent(context: Context, key: String, uri: Uri, bundle: Bundle) {
        // forPersona supplies the menu used for the fallback below.
        AppPersonaProvider.getCurrentPersona { forPersona ->

            // Look the component up within its group first, then fall back to the key alone.

            val component =
                bundle.getString("group_uuid")?.let { ComponentProvider.component(key, it) }
                    ?: ComponentProvider.component(key)

            // let's launch it!
            if (component != null) {
                openScreenComponent(context, key, uri, bundle, component)
            } else {
                // The toast shows on every miss, before either the fallback or the recovery
                // screen.
                Toast.makeText(context, "Unknown component ${key}", Toast.LENGTH_LONG).show()
                // Let's see if we should send them to the first page or show the recovery screen.
                // This if prevents an infinite loop.
                if(forPersona.menu.menuItems.firstOrNull()?.deepLink == null ||
                    uri.toString() == forPersona.menu.menuItems.firstOrNull()?.deepLink) {
                    // Report the error and show the recovery screen, we haven't handled the state correctly.
                    FirebaseCrashlytics.getInstance().recordException(
                        AllianceDataException("Requested Component $key failed to load and is either the first menu" +
                            " item of ${forPersona.lookupKey} or the persona data is invalid."))
                    // Recovery happens when there is no first-menu deep link, or when the failing
                    // URI is that link itself; rerouting in that case would fail the same way and
                    // loop forever.
                    context.startActivity(Intent(context, RecoveryActivity::class.java))
                } else {
                    // Let's send them to the first page.
                    val firstUri = Uri.parse(forPersona.menu.menuItems.first().deepLink)
                    // Otherwise the first menu item is routed with the same bundle; route_url is
                    // not rewritten, so it still holds the URI that failed. If that first link
                    // also fails, its URI equals the first deep link and the check above stops the
                    // loop.
                    handleDeepLinkRouting(context = context, uri = firstUri, bundle = bundle)
                }
            }
        }
    }

    /**
     * The detail keys start from a fresh bundle with only the tracking name, so they receive only
     * the values listed in their branches. The default branch forwards the caller's bundle and
     * does not use componentBundle.
     */
    internal fun openScreenComponent(context: Context, key: String, uri: Uri, bundle: Bundle, component: Component) {

        val componentBundle = Bundle()
        componentBundle.putString("name", component.trackingName)

        when (key) {
            "video_detail" -> {
                // Each of these may be null when the URI lacks the parameter.
                componentBundle.putString("video_id", uri.getQueryParameter("video_id"))
                componentBundle.putString("media_tag", uri.getQueryParameter("media_tag"))
                componentBundle.putString("league_code", uri.getQueryParameter("league_code"))
                componentBundle.putString("team_code", uri.getQueryParameter("team_code"))

                val videoIntent = Intent(context, VideoActivity::class.java)
                videoIntent.putExtras(componentBundle)
                context.startActivity(videoIntent)
            }
            "audio_detail" -> {
                componentBundle.putString("audio_id", uri.getQueryParameter("audio_id"))
                // Static audio item; the live player branch below sets this to true instead.
                componentBundle.putBoolean("is_audio_stream", false)
                componentBundle.putBoolean("show_in_modal", true) // Always use modal

                // Add route_url for route to property
                componentBundle.putString("route_url", bundle.getString("route_url", ""))

                val audioIntent = Intent(context, AudioDetailActivity::class.java)
                audioIntent.putExtras(componentBundle)
                audioIntent.putExtra("component_key", key)
                context.startActivity(audioIntent)
            }
            "live_audio_player" -> {
                // Open any generic live audio
                componentBundle.putBoolean("is_audio_stream", true) // Bridge to live audio
                componentBundle.putBoolean("show_in_modal", true) // Always use modal

                // Add route_url for route to property
                componentBundle.putString("route_url", bundle.getString("route_url", ""))

                val audioIntent = Intent(context, AudioDetailActivity::class.java)
                audioIntent.putExtras(componentBundle)
                audioIntent.putExtra("component_key", "live_audio_player")
                context.startActivity(audioIntent)
            }
            else -> {
                // Parsed from the string form, so only "true" in any case enables the rotatable
                // activities.
                val allowRotation = bundle.getString("allow_rotation")?.toBoolean() ?: false
                val activity = if(allowRotation)
                                    RotatableComponentToolbarActivity::class.java else
                                    ComponentToolbarActivity::class.java
                val activityPresentation = if(allowRotation)
                                                RotatableComponentDrawerActivity::class.java else
                                                ComponentDrawerActivity::class.java
                // Toolbar with back button, or drawer for top level components
                if(shouldActivityHaveBackButton(uri, key, bundle)) {
                    // Detail, modal and non-menu screens open in the toolbar layout with a back
                    // button.
                    val intent = Intent(context, activity)
                    intent.putExtras(bundle)
                    intent.putExtra("component_key", key)
                    context.startActivity(intent)
                } else {
                    // The main-tree deep link is dispatched to the store before the drawer
                    // activity starts.
                    dispatchMainThread(CoreModule.mainStore, UserLoadedMainDeeplink(uri))

                    // Are we navigating the main tree?
                    val intent = Intent(context, activityPresentation)
                    intent.putExtras(bundle)
                    intent.putExtra("component_key", key)
                    context.startActivity(intent)
                }
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun handleClickTracking(uri: Uri) {
        // Nothing is dispatched unless click_tracking_name is present.
        uri.getQueryParameter("click_tracking_name")?.let {
            dispatchMainThread(
                CoreModule.mainStore,
                ItemClickedAnalyticsAction(it)
            )
        }
    }

    /**
     * True when the key contains "_detail" in any case, such as "video_detail" or "Audio_Detail",
     * or when the bundle's is_detail or show_in_modal flag passes GeneralUtils' check.
     */
    private fun loadActivityWithBackButton(key: String, bundle: Bundle? = Bundle()) =
        key.contains("_detail", true) ||
                GeneralUtils.checkBundleBooleanUriParam(bundle, "is_detail") ||
                GeneralUtils.checkBundleBooleanUriParam(bundle, "show_in_modal")

    private fun launchApp(context: Context, bundle: Bundle) {
        // Without android_package_name nothing is launched.
        val androidAppPackageName = bundle.getString("android_package_name")
        androidAppPackageName?.let {
            PackageUtils.startOutsideApplicationOrShop(context, it)
        }
    }

    /**
     * Reads the current persona synchronously instead of through the callback used elsewhere.
     */
    private fun isComponentTopLevel(host: String, uri: Uri): Boolean {
        // A component is top level when it is part of the current persona's menu
        val currentPersona = AppPersonaProvider.currentPersona
        val currentMenu = currentPersona.menuComponentLookupKeys
        // The generic webview host names are never menu keys themselves, so membership is checked
        // through the component_lookup_key or link parameter.
        if (host == "open_webview" || host == "open_alliance_webview") {
            return currentMenu.contains(uri.getQueryParameter("component_lookup_key")) || currentMenu.contains(uri.getQueryParameter("link"))
        }

        return currentMenu.contains(host)
    }

    /**
     * A component outside the menu always gets a back button; a menu component gets one only when
     * it is a detail or modal. For example, a menu key "news" with show_in_modal set gets a back
     * button, while plain "news" opens in the drawer.
     */
    fun shouldActivityHaveBackButton(uri: Uri, host: String, bundle: Bundle? = Bundle()): Boolean {
        // The inner return exits the function directly with the helper's result.
        return if (isComponentTopLevel(host, uri)) {
            return loadActivityWithBackButton(host, bundle)
        } else {
            true
        }
    }

    /**
     * Holds the shared instance and the static entry points that other code calls.
     */
    companion object {
        /*
         * ------------------------------------------------------------------------------------------------
         * Static Properties
         * ------------------------------------------------------------------------------------------------
         */

        private var sharedInstance: RoutingProvider? = null

        /*
         * ------------------------------------------------------------------------------------------------
         * Methods
         * ------------------------------------------------------------------------------------------------
         */

        // Initializes the class providing a single reference
        @JvmStatic
        fun init(context: Context) {
            // Replaces any existing instance, so a repeated call discards the previous router.
            sharedInstance = RoutingProvider(context.applicationContext)
        }

        // Retrieves the current shared instance of the class
        @JvmStatic
        fun getInstance(c: Context? = CoreModule.appContext): RoutingProvider {
            // The instance is created on first use; a null context falls back to
            // CoreModule.appContext.
            if(sharedInstance == null) init(c?.applicationContext ?: CoreModule.appContext)
            // sharedInstance was assigned by the line above whenever it was null.
            return sharedInstance!!
        }

        // Attempt to handle deep link using our standard Alliance routing
        @JvmStatic
        fun handleDeepLink(context: Context, uri: Uri, bundle: Bundle = Bundle()) {
            // Routes inside the app without going through the system intent resolver.
            getInstance(context).handleDeepLinkImpl(context, uri, bundle)
        }

        // Deep Link from a passed-in Intent. Used when directly calling from Push Notification Intent
        @JvmStatic
        fun handleDeepLink(context: Context, intent: Intent?) {
            // Used for push notification intents; extras and query parameters are merged before
            // routing.
            getInstance(context).handleDeepLinkImpl(context, intent)
        }

        /**
         * Unlike handleDeepLink, this hands the resulting URI to the system as an ACTION_VIEW
         * intent rather than routing it directly.
         */
        @JvmStatic
        fun launchDeepLink(context: Context, urlString: String?) {
            if(urlString != null) {
                try {
                    // Surrounding whitespace is trimmed before parsing; only URISyntaxException
                    // thrown during parsing is caught below.
                    val pushUrl = Uri.parse(urlString.trim())
                    val uri: Uri = UriProvider.parseUri(pushUrl)
                    launchDeepLink(context, uri)
                } catch (ex: URISyntaxException) {
                    // Do not execute if we are unable to parse the URI
                    Timber.w("Unable to parse URI")
                }
            } else {
                // A null string is logged and ignored.
                Timber.w("Null urls can't be launched.")
            }
        }

        @JvmStatic
        fun launchDeepLink(context: Context, uri: Uri) {
            try {
                // When no activity can handle the URI, the ActivityNotFoundException is caught and
                // only a warning is logged.
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch(ex: ActivityNotFoundException) {
                Timber.w("launchDeepLink - Unable to parse URI")
            }
        }

    }
}
