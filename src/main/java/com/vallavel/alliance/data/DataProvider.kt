/*
 * Keeps one shared config GraphQL client and one shared content GraphQL client, each created on
 * first use and reused, and runs content queries that turn responses into app model objects
 * through ConversionUtil. Callers ask loadModelObject for an item by model type and id. It hands
 * the request to one private fetcher, which builds a query, fills any missing league or team code
 * from the current persona, runs it on the content client and converts the result.
 * clearContentCache empties both caches of that same content client.
 */
package com.vallavel.alliance.data

import android.content.Context
import com.vallavel.alliance.constants.ModelType
import com.vallavel.alliance.content.GameQuery
import com.vallavel.alliance.content.MarketingCardGroupsQuery
import com.vallavel.alliance.content.MediumQuery
import com.vallavel.alliance.content.PersonQuery
import com.vallavel.alliance.content.PlayerQuery
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.content.Person
import com.vallavel.alliance.data.models.content.Player
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.networking.NetworkClientFactory
import com.vallavel.alliance.data.util.ConversionUtil
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.PreferenceUtil
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.http.httpCache
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import java.util.LinkedList
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

object DataProvider {
    private var mConfigApolloClient: ApolloClient? = null
    private var mContentApolloClient: ApolloClient? = null
    private var mAppContext: Context? = null
    /**
     * Read once, when the object is first used. Integer division by 1000 drops the remainder, so a
     * stored 1999 becomes 1, and a missing key gives 0.
     */
    var mLastUpdatedAt = PreferenceUtil.getLong("app_release_last_updated", 0L) / 1000

    @JvmStatic
    fun init(context: Context) {
        // Keeps the application context rather than the passed one, so a short-lived context is
        // not held by this singleton.
        mAppContext = context.applicationContext
    }

    /**
     * The first call creates the client and stores it. Later calls return the stored instance, so
     * every caller shares its caches.
     */
    fun getConfigGraphClient(): ApolloClient =
        mConfigApolloClient ?: NetworkClientFactory.getConfigApolloClient().also {
            mConfigApolloClient = it
        }

    fun getContentGraphClient(): ApolloClient =
        mContentApolloClient ?: NetworkClientFactory.getContentApolloClient().also {
            mContentApolloClient = it
        }

    fun clearContentCache() {
        // Makes sure a client exists before clearing, so its caches can be reached even if no
        // query has run yet.
        if (null == mContentApolloClient) {
            mContentApolloClient = NetworkClientFactory.getContentApolloClient()
        }

        // An IllegalStateException here only means there is no HTTP cache to clear. It is logged
        // and not rethrown, so the normalized store below is still cleared.
        try {
            mContentApolloClient!!.httpCache.clearAll()
        } catch (e: IllegalStateException) {
            Timber.w("There is no content http cache to clear")
        }

        try {
            getContentGraphClient().apolloStore.clearAll()
        } catch (e: IllegalStateException) {
            Timber.w("There is no content apollo store to clear")
        }
    }

    /**
     * A null component key is sent as an empty string. The language code is lowercased. User tags
     * are sent only when they are not null. Missing data or items give an empty list, not null.
     */
    suspend fun getMarketingCardGroups(componentLookupKey: String? = "", personaLookupKey: String? = AppPersonaProvider.currentPersona.lookupKey, cachePolicy: FetchPolicy): List<Any> {
        val query = MarketingCardGroupsQuery(
                personaLookupKey,
                componentLookupKey ?: "",
                LanguageProvider.Companion.mediaLanguageCodeFromPersona.toString().lowercase(),
                Optional.presentIfNotNull(UserProvider.tags)
        )

        val result = LinkedList<Any>()

        // The caller's fetch policy decides whether the cache, the network or both answer this
        // query.
        val graphResponse = getContentGraphClient().query(query).fetchPolicy(cachePolicy).execute()
        graphResponse.data?.listMarketingCardGroups?.items?.let {
            result.addAll(ConversionUtil.boxList(it))
        }

        return result
    }

    suspend fun loadModelObject(modelType: String?, mId: String?, mediaType: MediaType = MediaType.article,
                                personType: PersonType? = null, teamCode: String? = null, leagueCode: String? = null): IContent? = coroutineScope {
        // A null id returns null at once, before any query runs.
        if (null == mId) { return@coroutineScope null }
        // Each branch awaits its own fetch right away, so exactly one request runs per call. An
        // unknown or null model type gives null.
        when (modelType) {
            ModelType.MEDIA -> async { getMedia(mId, mediaType, teamCode, leagueCode) }.await()
            ModelType.GAME -> async { getGame(mId) }.await()
            ModelType.PLAYER -> async { getPlayer(mId, teamCode, leagueCode) }.await()
            ModelType.PERSON -> async { getPerson(mId, personType, teamCode, leagueCode) }.await()
            else -> null
        }
    }

    /**
     * Missing codes fall back to the persona's media league and team codes, not the leagueCodeNN
     * and teamCodeNN used for players and people.
     */
    private suspend fun getMedia(id: String, mediaType: MediaType = MediaType.article, teamCode: String? = null, leagueCode: String? = null): Media? {
        val mediaQuery = MediumQuery(
                mediaType,
                leagueCode ?: AppPersonaProvider.currentPersona.mediaLeagueCode,
                teamCode ?: AppPersonaProvider.currentPersona.mediaTeamCode,
                id
        )
        // Returns null when the response has no medium or the converted object is not a Media.
        return getContentGraphClient().query(mediaQuery).execute().data?.getMedia?.let { ConversionUtil.box(it) as? Media }
    }

    private suspend fun getGame(id: String): Game? {
        // Always uses the current persona's league code and lookup key, together with a fixed
        // false flag.
        val gameQuery = GameQuery(
                AppPersonaProvider.currentPersona.leagueCodeNN,
                id,
                false,
                AppPersonaProvider.currentPersona.lookupKey
        )
        return getContentGraphClient().query(gameQuery).execute().data?.getGame?.let { ConversionUtil.box(it) as? Game }
    }

    private suspend fun getPlayer(id: String?, teamCode: String? = null, leagueCode: String? = null): Player? {
        val playerQuery = PlayerQuery(
                leagueCode ?: AppPersonaProvider.currentPersona.leagueCodeNN,
                teamCode ?: AppPersonaProvider.currentPersona.teamCodeNN,
                id
        )
        return getContentGraphClient().query(playerQuery).execute().data?.getPlayer?.let { ConversionUtil.box(it) as? Player }
    }

    private suspend fun getPerson(id: String?, personType: PersonType?, teamCode: String? = null, leagueCode: String? = null): Person? {
        // Without a person type no query is built, and null is returned.
        if (null == personType) return null

        val personQuery = PersonQuery(
                leagueCode ?: AppPersonaProvider.currentPersona.leagueCodeNN,
                teamCode ?: AppPersonaProvider.currentPersona.teamCodeNN,
                id,
                personType
        )
        return getContentGraphClient().query(personQuery).execute().data?.getPerson?.let { ConversionUtil.box(it) as? Person }
    }
}
