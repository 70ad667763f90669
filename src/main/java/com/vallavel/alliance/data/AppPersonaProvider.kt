/*
 * Holds one release and two personas (current and favorite) in memory, filling them through Apollo
 * GraphQL queries that block the calling thread inside runBlocking, so every callback runs before
 * the calling method returns. getAppStoreRelease loads the release with its personas and global
 * components. getCurrentPersona and getFavoritePersona choose a persona from that release using an
 * id stored in preferences, then loadPersonaData fetches its menu and components. The
 * update*IfNeeded methods compare the stored ids with a requested key before forcing a reload.
 * runAdminConfigurationUpdateTasks reloads the release network-first, then refreshes the favorite,
 * left-rail and current personas in that order. The fields are plain vars with no locking.
 */
package com.vallavel.alliance.data

import com.vallavel.alliance.config.PersonaQuery
import com.vallavel.alliance.config.ReleaseQuery
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Menu
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.util.ConversionUtil
import com.vallavel.alliance.sys.bootstrap.AllianceApp
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.redux.actions.PersonaSwitchAnalyticsAction
import com.vallavel.alliance.sys.util.MenuUtil
import com.vallavel.alliance.sys.util.NotificationUtil
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.vallavel.alliance.ui.util.InterstitialHelper
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.isFromCache
import com.apollographql.apollo3.exception.ApolloException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Loads the [AppStoreRelease] into memory and keeps track of the current
 * and favorite personas.
 */
object AppPersonaProvider {

    /**
     * Computed on first read by AppReleaseIdInitializer; start and both queries read it, so the
     * first of them triggers the initialization.
     */
    internal val appReleaseId: String by lazy(AppReleaseIdInitializer)

    /**
     * Empty sentinels stand in for null; every has* check and reload decision tests isEmpty on
     * these, and reset puts them back.
     */
    var appStoreRelease: AppStoreRelease = AppStoreRelease.empty
    var currentPersona: Persona = Persona.empty
    var favoritePersona: Persona = Persona.empty

    /**
     * Reading appReleaseId here forces the lazy initializer to run if nothing has read it yet.
     */
    fun start() {
        // set the custom key that'll be associated with the app
        FirebaseCrashlytics.getInstance().setCustomKey("release_id", appReleaseId)
    }

    /**
     *
     * calls release graphql endpoint for the release, all personas and global components
     *
     */
    fun getAppStoreRelease(
        reloadReleaseIntoMemory: Boolean = false,
        useNetworkFirstCaching: Boolean = false,
        callback: (AppStoreRelease) -> Unit
    ) {
        // Blocks the caller until the query finishes; the callback is invoked on this same thread
        // before getAppStoreRelease returns.
        runBlocking {
            // Answers from memory without any query, which also skips the one-time SDK
            // initialization below.
            if (!appStoreRelease.isEmpty() && !reloadReleaseIntoMemory) {
                // release already in memory and not reloading it into memory
                callback(appStoreRelease)
                return@runBlocking
            }

            val query = ReleaseQuery(appReleaseId, LanguageProvider.currentLanguage)
            // On an ApolloException the callback gets whatever release is already in memory,
            // possibly the empty one, and SDK initialization is skipped.
            val response = try {
                val apolloCall = DataProvider.getConfigGraphClient().query(query)
                // The flag maps through cachePolicy: true gives NetworkFirst and false gives
                // CacheFirst.
                apolloCall.fetchPolicy(cachePolicy(useNetworkFirstCaching))
                apolloCall.execute()
            } catch (e: ApolloException) {
                Timber.e(e)
                callback(appStoreRelease)
                return@runBlocking
            }
            Timber.i("getAppStoreRelease onResponse(id=$appReleaseId,reloadReleaseIntoMemory=$reloadReleaseIntoMemory," +
                     "useNetworkFirstCaching=$useNetworkFirstCaching) From Cache? ${response.isFromCache}")
            // GraphQL errors are only logged to Crashlytics; processing continues with whatever
            // partial data came back.
            if (response.hasErrors()) {
                response.errors?.forEach {
                    val msg = "getAppStoreRelease(id=$appReleaseId,reloadReleaseIntoMemory=$reloadReleaseIntoMemory," +
                        "useNetworkFirstCaching=$useNetworkFirstCaching) " +
                        "From Cache? ${response.isFromCache}) --- Error: ${it.message}"
                    FirebaseCrashlytics.getInstance().log(msg)
                }
            }
            // When the data or release is missing, the cast yields null and the release already in
            // memory is kept.
            val loadedRelease = ConversionUtil.box(response.data?.getRelease) as? AppStoreRelease
            loadedRelease?.let { appStoreRelease = it }
            if (loadedRelease != null && !appStoreRelease.isEmpty()) {
                // Personas are keyed by lookupKey; associateBy keeps the last persona when two
                // share a key.
                appStoreRelease.personas = ConversionUtil.boxList(response.data?.getAllPersonas).filterIsInstance<Persona>().associateBy { it.lookupKey }
                appStoreRelease.components = ConversionUtil.boxList(response.data?.getGlobalComponents).filterIsInstance<Component>().toMutableList()
            }
            // One-time setup guarded by a flag. It runs even when the response had errors or no
            // release. runAdminConfigurationUpdateTasks clears the flag so this block runs again
            // after an admin reload.
            if (!AllianceApp.isAsyncInitted()) {
                AllianceApp.setAsnycInitted(true)
                AllianceApp.initializeSdks(
                    CoreModule.appContext,
                    AllianceApp.getAsyncInitializers()
                )
                NotificationUtil.cleanupNotificationChannelsIfNeeded(CoreModule.appContext)
                NotificationUtil.checkIfShouldResyncNotificationChannels()
            }
            // After a failed load this is the previous release, not an empty one.
            callback(appStoreRelease)
        }
    }
    /**
     *
     * calls persona graphql endpoint for current persona
     *
     */
    fun getCurrentPersona(
        reloadPersonaIntoMemory: Boolean = false,
        useNetworkFirstCaching: Boolean = false,
        loadAppStoreRelease: Boolean = false,
        callback: (Persona) -> Unit
    ) {
        // Loads only when forced or when no current persona exists yet; otherwise answers from
        // memory.
        if (reloadPersonaIntoMemory || currentPersona.isEmpty()) {
            // The release is reloaded only if memory holds none, since the first argument is
            // always false; loadAppStoreRelease only picks the cache policy of that fetch.
            getAppStoreRelease(false, loadAppStoreRelease) { appStoreRelease ->
                val personas = appStoreRelease.personas
                // Uses the stored selected_persona_id, falling back to the first persona. A stored
                // id missing from the map also yields the first persona. The result is null only
                // when the release has no personas.
                getPersonaFromMap(personas, "selected_persona_id", personas.values.firstOrNull()?.lookupKey ?: "")?.let { persona ->
                    loadPersonaData(persona.lookupKey, useNetworkFirstCaching) { loadedPersona ->
                        if (!loadedPersona.isEmpty()) {
                            // An empty result means the load failed; currentPersona is then left
                            // unchanged.
                            currentPersona = loadedPersona

                            // Set the current AppStoreRelease to the newly set current Persona...
                            currentPersona.appStoreRelease = appStoreRelease
                            // Storing the loaded key can overwrite the requested one; a stale
                            // stored id that fell back to the first persona is replaced by that
                            // persona's key.
                            FirebaseCrashlytics.getInstance().setCustomKey("current_persona", currentPersona.lookupKey)
                            // Store the selected persona ID in shared preferences
                            PreferenceUtil.put("selected_persona_id", loadedPersona.lookupKey, true)

                            // Runs only after a successful load, so colors always follow the
                            // persona just stored.
                            updatePersonaDependentProviders()
                        }
                        // After a failed load this is the previous persona, possibly the empty
                        // one.
                        callback(currentPersona)
                    }
                } ?: run {
                    // Reached only when the release holds no personas.
                    callback(currentPersona)
                    Timber.e("PersonaChange - Something is terribly wrong and persona is null")
                }
            }
        } else {
            callback(currentPersona)
        }
    }

    /**
     *
     * fetch a single persona with its menu and components
     *
     */
    internal fun loadPersonaData(
        key: String?,
        useNetworkFirstCaching: Boolean = false,
        callback: (Persona) -> Unit
    ) {
        // Blocks like getAppStoreRelease, and the callback runs before this returns. Failure paths
        // deliver Persona.empty rather than throwing.
        runBlocking {
            if (key == null) {
                callback(Persona.empty)
                return@runBlocking
            }

            val query = PersonaQuery(appReleaseId, key, LanguageProvider.currentLanguage)

            val response = try {
                val apolloCall = DataProvider.getConfigGraphClient().query(query)
                apolloCall.fetchPolicy(cachePolicy(useNetworkFirstCaching))
                apolloCall.execute()
            } catch (e: ApolloException) {
                Timber.e(e)
                callback(Persona.empty)
                return@runBlocking
            }
            Timber.i("Loading Persona $key Data. Cached? ${response.isFromCache}")
            if (response.hasErrors()) {
                response.errors?.forEach {
                    val msg = "loadPersonaData(key=$key,useNetworkFirstCaching=$useNetworkFirstCaching) " +
                              "From Cache? ${response.isFromCache}) --- Error: ${it.message}"
                    FirebaseCrashlytics.getInstance().log(msg)
                }
            }
            // A missing persona ends the load with Persona.empty, and menu and components are not
            // read.
            val persona = ConversionUtil.box(response.data?.getSinglePersona) as? Persona
                ?: run { callback(Persona.empty); return@runBlocking }
            (ConversionUtil.box(response.data?.getSinglePersonaMenu) as? Menu)?.let { persona.menu = it }
            persona.components = ConversionUtil.boxList(response.data?.getSinglePersonaComponents).filterIsInstance<Component>().toMutableList()
            // The flattened keys are derived from whichever menu the persona holds after the line
            // above.
            persona.menuComponentLookupKeys = MenuUtil.flattenMenuHosts(persona.menu)
            callback(persona)
        }
    }

    /**
     *
     * picks the favorite persona among the release's team personas and loads it
     *
     */
    fun getFavoritePersona(
        forceFavoriteIntoMemory: Boolean = false,
        useNetworkFirstCaching: Boolean = false,
        loadAppStoreRelease: Boolean = false,
        callback: (Persona) -> Unit
    ) {
        // Same gate as getCurrentPersona, but for favoritePersona.
        if (forceFavoriteIntoMemory || favoritePersona.isEmpty()) {
            // Unlike getCurrentPersona, loadAppStoreRelease here both forces the release reload
            // and picks network-first caching.
            getAppStoreRelease(loadAppStoreRelease, loadAppStoreRelease) { appStoreRelease ->
                val personas = appStoreRelease.teamPersonas.associateBy { persona -> persona.lookupKey }
                // No fallback is passed, so the default is the first team persona's key.
                getPersonaFromMap(personas, "favorite_persona_id")?.let { persona ->
                    loadPersonaData(persona.lookupKey, useNetworkFirstCaching, FavoritePersonaLoadedCallback(callback))
                } ?: run {
                    // Reached only when the release has no team personas.
                    callback(favoritePersona)
                    Timber.e("FavoritePersona - Something is terribly wrong and persona is null")
                }
            }
        } else {
            callback(favoritePersona)
        }
    }

    /**
     * Exact key lookup. Example: for a map of "a" and "b", a stored "b" gives b, while a stored
     * "c" or no stored id gives a. An empty map gives null.
     */
    internal fun getPersonaFromMap(personas: Map<String, Persona>, defaultsLookupKey: String, fallbackLookupKey: String = personas.values.firstOrNull()?.lookupKey ?: "") =
        personas[PreferenceUtil.getString(defaultsLookupKey, fallbackLookupKey)] ?: personas.values.firstOrNull()

    fun hasCurrentPersona(): Boolean {
        return !currentPersona.isEmpty()
    }

    fun hasFavoritePersona(): Boolean {
        return !favoritePersona.isEmpty()
    }

    fun hasAppStoreRelease(): Boolean {
        return appStoreRelease.isEmpty().not()
    }

    @JvmStatic
    fun hasMultiplePersonas(): Boolean {
        // Counts every persona keyed in the release, visible or not.
        return appStoreRelease.personas.size > 1
    }

    @JvmStatic
    fun hasMultipleVisiblePersonas(): Boolean {
        return appStoreRelease.visiblePersonas.size > 1
    }

    /**
     * The preference is written first so the forced reload in getCurrentPersona picks this key.
     * The interstitial flag is cleared on every switch.
     */
    fun updateCurrentPersona(lookupKey: String?, callback: (Persona) -> Unit) {
        PreferenceUtil.put("selected_persona_id", lookupKey, true)
        // Dispatched through the main-thread helper, while the persona load itself stays on the
        // calling thread.
        CoreModule.mainStore.dispatchMainThread(PersonaSwitchAnalyticsAction(lookupKey))
        InterstitialHelper.hasGeneratedInterstitialAd = false
        getCurrentPersona(true, callback = callback)
    }

    fun updateCurrentPersonaIfNeeded(
        lookupKey: String?,
        callback: (Persona) -> Unit
    ) {
        // Switches when no persona is loaded or the stored id differs, ignoring case. A null
        // lookupKey never matches and so always triggers a switch.
        if (shouldUpdateCurrentPersona(lookupKey)) {
            updateCurrentPersona(lookupKey, callback)
        } else {
            callback(currentPersona)
        }
    }

    fun shouldUpdateCurrentPersona(lookupKey: String?): Boolean {
        // Example: if "Home" is stored and "home" is requested with a persona loaded, this returns
        // false. If nothing is stored, PERSONA_NOT_DEFINED differs from "home", so it returns
        // true.
        return currentPersona.isEmpty() || PreferenceUtil.getString("selected_persona_id", PERSONA_NOT_DEFINED).equals(lookupKey, ignoreCase = true) == false
    }

    fun updateFavoritePersonaIfNeeded(
        lookupKey: String?,
        callback: (Persona) -> Unit
    ) {
        // Reuses the favorite only when one is loaded and the stored id matches ignoring case;
        // otherwise stores the key and forces a reload from the release in memory.
        if (hasFavoritePersona() && PreferenceUtil.getString("favorite_persona_id", PERSONA_NOT_DEFINED).equals(lookupKey, ignoreCase = true)) {
            callback(favoritePersona)
        } else {
            PreferenceUtil.put("favorite_persona_id", lookupKey, true)
            getFavoritePersona(true, callback = callback)
        }
    }

    /**
     * Calls the Providers that are dependent on the PersonaProvider having been loaded...
     */
    internal fun updatePersonaDependentProviders() {
        // Reads currentPersona, so it must run after that field is assigned.
        ColorProvider.loadColors(currentPersona)
    }

    /**
     * Reloads the app store release from the network first, then refreshes the
     * personas that depend on it.
     *
     * @param callback - returns the updated release
     */
    fun runAdminConfigurationUpdateTasks(callback: (release: AppStoreRelease) -> Unit) {
        // Clearing the flag makes the release callback rerun SDK initialization and the
        // notification channel checks.
        AllianceApp.setAsnycInitted(false)
        // Forces both the reload into memory and network-first caching.
        getAppStoreRelease(true, true, AdminConfigurationUpdateTasksCallback(callback))
    }

    internal fun updateReleasePersonas(release: AppStoreRelease) {
        // Each left-rail persona is fetched network-first one after another, since loadPersonaData
        // blocks. Only a result whose key matches the current persona is kept; the others are
        // discarded.
        release.leftRailPersonas.forEach { persona ->
            Timber.v("updateReleasePersonas - Sending update request for persona ${persona.lookupKey}.")
            loadPersonaData(persona.lookupKey, true) { updatedPersona ->
                Timber.v("updateReleasePersonas - Persona ${persona.lookupKey} updated.")
                if (updatedPersona.lookupKey == currentPersona.lookupKey)
                    currentPersona = updatedPersona
            }
        }
    }

    internal fun runCurrentPersonaUpdateTasks() {
        // Skipped when there is no key or when the persona is shown in the menu.
        if (currentPersona.lookupKey.isNullOrEmpty() || currentPersona.isShownInMenu) {
            return
        }
        Timber.v("runCurrentPersonaUpdateTasks - Sending update request for persona ${currentPersona.lookupKey}.")
        loadPersonaData(currentPersona.lookupKey, true) { updatedPersona ->
            Timber.v("runCurrentPersonaUpdateTasks - Persona ${currentPersona.lookupKey} updated.")
            if (updatedPersona.lookupKey == currentPersona.lookupKey) currentPersona = updatedPersona
        }
    }

    internal fun updateTaskFavoritePersona() {
        // Refreshes only when a favorite id has been stored, because PERSONA_NOT_DEFINED marks one
        // never set.
        val favoritePersonaId = PreferenceUtil.getString("favorite_persona_id", PERSONA_NOT_DEFINED)
        if (favoritePersonaId != PERSONA_NOT_DEFINED) {
            loadPersonaData(favoritePersonaId, true, UpdateTaskFavoritePersonaCallback)
        }
    }

    /**
     * NetworkFirst still falls back to the Apollo normalized cache when the network fails.
     */
    internal fun cachePolicy(skipCache: Boolean): FetchPolicy
        = if (skipCache) FetchPolicy.NetworkFirst else FetchPolicy.CacheFirst

    // Clears the release and both personas held in memory
    fun reset() {
        appStoreRelease = AppStoreRelease.empty
        currentPersona = Persona.empty
        favoritePersona = Persona.empty
    }

    /**
     * Default for preference reads, so code can tell an id that was never stored from a stored
     * one.
     */
    private const val PERSONA_NOT_DEFINED = "PERSONA_NOT_DEFINED"

    /* Stores a successfully loaded persona as the favorite one, then passes it on */
    private class FavoritePersonaLoadedCallback(
        private val callback: (Persona) -> Unit
    ) : (Persona) -> Unit {
        /**
         * Keeps only non-empty results as the favorite, but always forwards the persona. A failed
         * load therefore reaches the caller as Persona.empty, unlike getCurrentPersona, which
         * forwards the previous persona.
         */
        override fun invoke(persona: Persona) {
            if (!persona.isEmpty()) {
                favoritePersona = persona
                FirebaseCrashlytics.getInstance().setCustomKey("favorite_persona", favoritePersona.lookupKey)
            }
            callback(persona)
        }
    }

    /* Callback for the [updateTaskFavoritePersona] method */
    private object UpdateTaskFavoritePersonaCallback : (Persona) -> Unit {
        /**
         * Same storing rule as FavoritePersonaLoadedCallback, with no caller to notify.
         */
        override fun invoke(persona: Persona) {
            if (!persona.isEmpty()) {
                favoritePersona = persona
                FirebaseCrashlytics.getInstance().setCustomKey("favorite_persona", favoritePersona.lookupKey)
            }
        }
    }

    /* Runs the persona update tasks once the release has been reloaded */
    private class AdminConfigurationUpdateTasksCallback(
        val callback: (AppStoreRelease) -> Unit
    ) : (AppStoreRelease) -> Unit {
        /**
         * All three refreshes block, so they finish before the caller's callback receives the
         * release.
         */
        override fun invoke(updatedRelease: AppStoreRelease) {
            updateTaskFavoritePersona()
            updateReleasePersonas(updatedRelease)
            runCurrentPersonaUpdateTasks()
            callback(updatedRelease)
        }
    }
}
