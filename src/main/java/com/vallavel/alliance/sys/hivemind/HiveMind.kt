/*
 * Talks to the Hivemind HTTP service and to Firebase Remote Config, then pushes tags, in-venue
 * status and configuration timestamps into the app's Redux store or to callers. `init` must run
 * first: it stores the endpoint, release id and tags URL and builds the Retrofit `hiveMindApi`
 * that every network method reads. Network calls run in a fresh `CoroutineScope` on
 * `Dispatchers.IO`. The tags and in-venue callbacks are posted to the main looper, while the
 * configuration callback runs on the IO thread. `createHivemindMiddleware` wires
 * `HiveMindActionHandler` into the store, so Redux actions trigger these fetches.
 */
package com.vallavel.alliance.sys.hivemind

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.ConfigurationUpdate
import com.vallavel.alliance.data.networking.NetworkClientFactory
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.redux.state.updateFirebaseTags
import com.vallavel.alliance.sys.redux.state.updateHivemindTags
import com.vallavel.alliance.sys.redux.state.updateIsInVenue
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.DebugUtil
import com.vallavel.alliance.sys.util.GeocodeUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.ui.util.DateUtil
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.rekotlin.Action
import org.rekotlin.StateType
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

object HiveMind {
    /**
     * Base URL of the Hivemind service. It is empty until `init` reads it from resources, and
     * every request URL here is built from it.
     */
    internal var mEndpoint: String = ""
    internal var mAppReleaseId = ""
    internal var mTagsUrl = ""
    /**
     * This is `lateinit`, so any read before `init` throws `UninitializedPropertyAccessException`.
     */
    internal lateinit var hiveMindApi: HiveMindApi
    private lateinit var mAppContext: Context

    /**
     * Wraps the outcome of a call. On success `result` is the response body. On failure it is a
     * string: the error body's `toString()` or the exception message, which may be null.
     */
    data class HiveMindResult(
        val success: Boolean = false,
        val method: HiveMindMethod,
        val result: Any?
    )

    enum class HiveMindMethod { USER_TAGS, IN_VENUE, FIREBASE_TAGS, CONFIGURATION_UPDATE }

    @JvmStatic
    fun init(context: Context) {
        // Keeps the application context rather than the passed one, so the singleton does not hold
        // a shorter-lived context.
        mAppContext = context.applicationContext
        mEndpoint = context.applicationContext.getString(R.string.HIVEMIND_API_ENDPOINT)
        mTagsUrl = "$mEndpoint/getTags"
        mAppReleaseId = context.applicationContext.getString(R.string.ALLIANCE_RELEASE_ID)

        // init api
        val hiveMindApi = Retrofit.Builder().apply {
            // With this adapter, API methods return a response wrapper that carries errors as
            // values, which the `whenSuccess`/`whenError` handling below relies on.
            addCallAdapterFactory(NetworkResponseAdapterFactory())
            addConverterFactory(GsonConverterFactory.create())
            client(NetworkClientFactory.getRestHttpClientWithUserAgentHeader(mAppContext))
            baseUrl(mEndpoint)
        }.build()

        // The local `hiveMindApi` holds the Retrofit instance and shadows the property. `this.` is
        // needed so the created interface is assigned to the object's field.
        this.hiveMindApi = hiveMindApi.create(HiveMindApi::class.java)
    }

    /**
     * Check for configuration changes against the last saved update time.
     */
    fun checkForConfigurationUpdate(callback: (Triple<Boolean, Long, Boolean>) -> Unit) {
        // The callback's Triple is (server newer than saved, server time in ms, force-update
        // flag). It is invoked on the IO thread, not the main thread.
        getConfigurationLastUpdated { update ->

            update?.let {
                Timber.v(message = "Configuration Update Not Null")
                // `.time` is milliseconds since the epoch, which is the same unit as the saved
                // preference compared below.
                val updateTime = DateUtil.parseConfigDate(it.lastUpdated).time
                // Only reads the saved time; nothing in this method writes it back. The value is 0
                // when it was never stored.
                val oldTime = PreferenceUtil.getLong(
                    "app_release_last_updated", 0
                )

                Timber.v(message = "Configuration Update Saved Data: O-$oldTime N-$updateTime")

                // If the old time is 0 indicating there is no saved DataProvider.mLastUpdatedAt
                // make it the updated time
                if (oldTime == 0L) {
                    // Dividing by 1000 converts milliseconds to seconds. For example, 5000 ms
                    // becomes 5.
                    DataProvider.mLastUpdatedAt = updateTime / 1000
                }

                // The flag is true only when the server time is strictly greater. Equal times give
                // false, and with no saved time (0) any positive server time gives true.
                callback(
                    Triple(
                        updateTime > oldTime, updateTime, it.shouldForceUpdate
                    )
                )
            } ?: run {
                Timber.v(message = "CheckConfigurationUpdate returned a null response. Dropping update.")
                // A missing or failed response is reported as "no update", with time 0 and no
                // forced update.
                callback(Triple(false, 0L, false))
            }
        }
    }

    /**
     * Fetches the last time the Hivemind Configuration was recorded.
     */
    private fun getConfigurationLastUpdated(
        callback: (ConfigurationUpdate?) -> Unit
    ) {
        // Creates an unowned scope for each call, so the request is not cancelled by any
        // lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            val url = "$mEndpoint/getConfigurationLastUpdated/$mAppReleaseId"
            try {
                val response = hiveMindApi.getConfigurationLastUpdated(url)
                // Success passes the body through. Both an error response and a thrown exception
                // deliver null, so the caller cannot tell the failures apart.
                response.whenSuccess {
                    callback(body)
                }

                response.whenError {
                    Timber.v(message = "getConfigurationLastUpdated Response Not Successful")
                    callback(null)
                }
            } catch (ex: Exception) {
                Timber.v(message = "getConfigurationLastUpdated error with error: ${ex.message}")
                callback(null)
            }
        }
    }

    /**
     * Retrieves the tags from hivemind for the current appUser. On Success, updates the Redux
     * store with the new tags.
     */
    fun fetchAndUpdateHivemindTags() {
        // `getHivemindTags` posts its result to the main looper, so this callback runs on the main
        // thread.
        getHivemindTags { result ->
            if (result.success) {
                (result.result as? HiveMindTagResponse)?.let {
                    // The sorted set drops duplicates and orders the tags. For example,
                    // ["b","a","b"] becomes ["a","b"]. If `tags` is null, nothing is dispatched.
                    it.tags?.toSortedSet()
                        ?.toList()?.let { tags ->
                            dispatchMainThread(CoreModule.mainStore, updateHivemindTags(tags))
                        }
                }
            } else {
                Timber.w(message = "Failed to update tags")
            }
        }
    }

    /**
     * Fetches the latest 'in venue' status according to hivemind. Updates the Redux
     * store with the new status.
     */
    fun fetchAndUpdateInVenue() {
        // Skips the whole check until `CoreModule` is initialized, because the store and app
        // context come from it.
        if (CoreModule.isInitialized) {
            GeocodeUtil.getLocation(CoreModule.appContext) { location ->
                Timber.v(message = "Location: ${location?.latitude.toString()}, ${location?.longitude.toString()}")
                // A null location sends null coordinates. If there is no current persona,
                // `getHivemindInVenue` returns without calling back and the store is left
                // unchanged.
                HiveMind.getHivemindInVenue(location?.latitude, location?.longitude, callback = { result ->
                    if (result.success) {
                        // A missing `userProperties` or `in_venue` value is treated as not in
                        // venue.
                        dispatchMainThread(
                            CoreModule.mainStore,
                            updateIsInVenue((result.result as? InVenueResponse)?.userProperties?.in_venue ?: false)
                        )
                    } else {
                        Timber.v(message = "Failed to check if user is in venue. Forcing result to false")
                        dispatchMainThread(CoreModule.mainStore, updateIsInVenue(false))
                    }
                })
            }
        }
    }

    /**
     * Fetches the latest Firebase tags from Remote Config. Updates the redux store with the
     * new tags.
     */
    fun fetchAndUpdateFirebaseTags() {
        try {
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            // This is the cache expiration in seconds. Debug builds use 0 and fetch every time,
            // while other builds reuse values for up to 3600 s (one hour).
            firebaseRemoteConfig.fetch(if (DebugUtil.isDebug()) 0 else 3600L)
                .addOnCompleteListener {
                    // Activation runs whenever the fetch completes, including when it fails, so
                    // the most recently fetched values still get activated.
                    firebaseRemoteConfig.activate().addOnCompleteListener {
                        Timber.v(message = "Remote Config Fetched")

                        // Only keys prefixed "fb" whose boolean value is true become tags. For
                        // example, fb_a=true and fb_b=false give [fb_a].
                        val tags = firebaseRemoteConfig.getKeysByPrefix("fb").toList().mapNotNull { key ->
                            if (firebaseRemoteConfig.getBoolean(key.toString())) key.toString() else null
                        }
                        dispatchMainThread(CoreModule.mainStore, updateFirebaseTags(tags))

                        Timber.w(message = "Firebase Tags from Remote Config $tags")
                    }
                }
        } catch (ex: Exception) {
            // This catch covers only exceptions thrown while starting the fetch, not those thrown
            // inside the listeners.
            Timber.v(message = "Fetch Remote Config failed with error: ${ex.message}")
        }
    }

    /**
     * Calls the Hivemind endpoint to fetch the latest tags for this user.
     * The callback returns a [HiveMindResult] holding the [HiveMindTagResponse] on success.
     */
    fun getHivemindTags(callback: (HiveMindResult) -> Unit) {
        // The user is built on the caller's thread, before the coroutine starts.
        val user = UserProvider.createAppUser()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                Timber.v(message = "" + "appUser= " + "appId=${user.appId} " + "ticketingId=${user.ticketingId} " + "loyaltyId=${user.loyaltyId} " + "adId=${user.adId} " + "pushId=${user.pushId} " + "loggedIn=${user.attributes.userExists} " + "notificationsOn=${user.attributes.notifications} " + "locationOn=${user.attributes.geoPush}")
                val response = hiveMindApi.getTags(mTagsUrl, TagRequest(user))

                response.whenSuccess {
                    // When the body has null tags, the coroutine exits and the callback is never
                    // invoked.
                    body.tags ?: return@launch
                    // Posting to the main looper delivers every result of this method on the main
                    // thread.
                    Handler(Looper.getMainLooper()).post {
                        callback(
                            HiveMindResult(
                                success = true, method = HiveMindMethod.USER_TAGS, result = body
                            )
                        )
                    }
                }

                response.whenError {
                    Handler(Looper.getMainLooper()).post {
                        callback(
                            HiveMindResult(
                                success = false,
                                method = HiveMindMethod.USER_TAGS,
                                result = body.toString()
                            )
                        )
                    }
                }
            } catch (ex: Exception) {
                Handler(Looper.getMainLooper()).post {
                    callback(
                        HiveMindResult(
                            success = false,
                            method = HiveMindMethod.USER_TAGS,
                            result = ex.message
                        )
                    )
                }
            }
        }
    }

    /**
     * Checks the 'in venue' status of the current persona.
     * The callback returns a [HiveMindResult] holding an [InVenueResponse] on success.
     */
    fun getHivemindInVenue(
        latitude: Double? = null,
        longitude: Double? = null,
        callback: (HiveMindResult) -> Unit
    ) {
        // With no current persona, the method returns immediately and the callback is never
        // called.
        if (AppPersonaProvider.currentPersona.isEmpty()) return

        // The path carries the persona's lookup key. Debug builds add `debug=true` as a query
        // parameter.
        var url = "/isInVenue/${AppPersonaProvider.currentPersona.lookupKey}"

        if (DebugUtil.isDebug()) {
            url += "?debug=true"
        }

        try {
            CoroutineScope(Dispatchers.IO).launch {
                val response = hiveMindApi.getInVenue(url, InVenueRequest(latitude, longitude))

                response.whenSuccess {
                    Handler(Looper.getMainLooper()).post {
                        callback(
                            HiveMindResult(
                                success = true, method = HiveMindMethod.IN_VENUE, result = body
                            )
                        )
                    }
                }

                response.whenError {
                    Handler(Looper.getMainLooper()).post {
                        callback(
                            HiveMindResult(
                                success = false,
                                method = HiveMindMethod.IN_VENUE,
                                result = body.toString()
                            )
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.v(message = "Error loading hivemind in venue with error: ${ex.message}.")
            callback(
                HiveMindResult(
                    success = false, method = HiveMindMethod.IN_VENUE, result = ex.message
                )
            )
        }
    }

    /**
     * Utility method to create the Hivemind middleware with the specific generic syntax
     * that ReKotlin expects.
     */
    fun <State : StateType> createHivemindMiddleware(): ((Action) -> Unit, () -> State?) -> ((Action) -> Unit) -> (Action) -> Unit {
        // The dispatch and getState arguments are ignored. Each `next` is wrapped in a
        // `HiveMindActionHandler`, which starts the fetches for an action and then forwards the
        // action unchanged.
        return { _, _ ->
            { next -> HiveMindActionHandler(next) }
        }
    }

    /**
     * Registers a Screen for displaying Hivemind Debug Information
     */
    fun registerHivemindDebugScreen() {
        // The check prevents registering the screen a second time if the launch-finished action is
        // handled more than once.
        if (ProviderManager.hasDeepLinkable("hivemind-debug").not()) {
            ProviderManager.registerDeepLinkable("hivemind-debug", HiveMindDebugScreen())
        }
    }
}
