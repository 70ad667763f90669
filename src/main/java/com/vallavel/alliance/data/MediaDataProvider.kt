package com.vallavel.alliance.data

import com.vallavel.alliance.content.SearchMediaQuery
import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.content.type.SearchableMediaFilterInput
import com.vallavel.alliance.content.type.SearchableStringFilterInput
import com.vallavel.alliance.data.util.ConversionUtil.boxList
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Optional.Companion.presentIfNotNull
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.isFromCache
import com.apollographql.apollo3.cache.normalized.refetchPolicy
import timber.log.Timber

/**
 * Data Provider Class for Lists of Media
 */
object MediaDataProvider {

    /**
     * Gets Media
     *
     * Convenience method that determines whether to get media with a certain type or all media via
     * provided type parameter being null and then calls the corresponding getAllMediaWithLanguage or
     * getMediaWithLanguageAndType method
     *
     * @param mediaType optional media type to fetch
     * @param filterKey optional string used to filter the results to something specific
     * @param maxRows optional range maximum for query
     * @param leagueCode can be used to override the default value from the current persona
     * @param teamCode can be used to override the default value from the current persona
     * @param cachePolicy fetch and refetch policy for the query
     * @param callback lambda expression called with the media list for each response
     *
     */
    suspend fun getMedias(
        mediaType: MediaType? = null,
        filterKey: String? = null,
        maxRows: Int = 25,
        leagueCode: String? = null,
        teamCode: String? = null,
        cachePolicy: FetchPolicy,
        callback: (MutableList<Any>) -> Unit
    ) {
        // The language code is read from the persona at call time, and getMedias always passes
        // cachePolicy, so the NetworkFirst default below is never used from here.
        if (mediaType == null)
            getAllMediaWithLanguage(
                languageCode = LanguageProvider.mediaLanguageCodeFromPersona,
                filterKey,
                maxRows,
                leagueCode,
                teamCode,
                cachePolicy ,
                callback
            )
        else
            getMediaWithLanguageAndType(
                mediaType,
                languageCode = LanguageProvider.mediaLanguageCodeFromPersona,
                filterKey,
                maxRows,
                leagueCode,
                teamCode,
                cachePolicy ,
                callback
            )
    }

    /**
     * Gets A Variety Media Type List Media Query based on a language code
     *
     * @param languageCode based on current persona's media language
     * @param filterKey optional string used to filter the results to something specific
     * @param maxRows optional range maximum for query
     * @param leagueCode can be used to override the default value from the current persona
     * @param teamCode can be used to override the default value from the current persona
     * @param cachePolicy fetch and refetch policy for the query
     * @param callback lambda expression called with the media list for each response
     *
     */
    private suspend fun getAllMediaWithLanguage(
        languageCode: LanguageCode,
        filterKey: String? = null,
        maxRows: Int = 25,
        leagueCode: String? = null,
        teamCode: String? = null,
        cachePolicy: FetchPolicy = FetchPolicy.NetworkFirst,
        callback: (MutableList<Any>) -> Unit
    ) {
        // if leagueCode or teamCode are null then retrieve from defaults contained in persona
        val allMediaListMediaQuery =
            SearchMediaQuery(
                leagueCode = leagueCode ?: AppPersonaProvider.currentPersona.mediaLeagueCode,
                teamCode = teamCode ?: AppPersonaProvider.currentPersona.mediaTeamCode,
                languageCode = Optional.Present(languageCode),
                limit = presentIfNotNull(maxRows),
                filter = generateFilters(filterKey)
            )

        // The same policy is used for the first fetch and for refetches, so later emissions follow
        // the caller's choice as well.
        val cachedOrRemoteData = DataProvider.getContentGraphClient()
            .query(allMediaListMediaQuery)
            .fetchPolicy(cachePolicy)
            .refetchPolicy(cachePolicy)

        // collect suspends until the flow completes. A policy such as CacheAndNetwork can emit
        // more than one response, so callback may run several times for one call.
        cachedOrRemoteData.toFlow().collect { response ->
            Timber.i("All Media Response From Cache? ${response.isFromCache} with item count ${response.data?.listMedia?.items?.size}")
            // A new list for each response means the caller never sees an earlier list change
            // after it was handed over.
            val mediaList = mutableListOf<Any>()
            // When data or listMedia is null, as on an error response, callback still runs with an
            // empty list rather than being skipped.
            response.data?.listMedia?.let { mediaList.addAll(boxList(it.items)) }
            callback(mediaList)
        }
    }

    /**
     * Gets A List Media Query based on a language code and media type
     *
     * @param mediaType media type to fetch
     * @param languageCode based on current persona's media language
     * @param filterKey optional string used to filter the results to something specific
     * @param maxRows optional range maximum for query
     * @param leagueCode can be used to override the default value from the current persona
     * @param teamCode can be used to override the default value from the current persona
     * @param cachePolicy fetch and refetch policy for the query
     * @param callback lambda expression called with the media list for each response
     *
     */
    private suspend fun getMediaWithLanguageAndType(
        mediaType: MediaType,
        languageCode: LanguageCode,
        filterKey: String? = null,
        maxRows: Int = 25,
        leagueCode: String? = null,
        teamCode: String? = null,
        cachePolicy: FetchPolicy,
        callback: (MutableList<Any>) -> Unit
    ){
        // if leagueCode or teamCode are null then retrieve from defaults contained in persona
        val mediaWithLanguageAndTypeQuery =
            SearchMediaQuery(
                mediaType = presentIfNotNull(mediaType),
                leagueCode = leagueCode ?: AppPersonaProvider.currentPersona.mediaLeagueCode,
                teamCode = teamCode ?: AppPersonaProvider.currentPersona.mediaTeamCode,
                languageCode = Optional.Present(languageCode),
                limit = presentIfNotNull(maxRows),
                filter = generateFilters(filterKey),
                )

        // As with the all-media query, one policy covers both fetch and refetch.
        val cachedOrRemoteData = DataProvider.getContentGraphClient()
            .query(mediaWithLanguageAndTypeQuery)
            .fetchPolicy(cachePolicy)
            .refetchPolicy(cachePolicy)

        // This can emit more than once, and callback runs for every emission.
        cachedOrRemoteData.toFlow().collect { response ->
            Timber.i("Media Response From Cache? ${response.isFromCache} with item count ${response.data?.listMedia?.items?.size}")
            // A fresh list is built for each response, so earlier lists are not mutated.
            val mediaList = mutableListOf<Any>()
            // A missing listMedia yields an empty list, not a skipped callback.
            response.data?.listMedia?.let { mediaList.addAll(boxList(it.items)) }
            callback(mediaList)
        }
    }

    /**
     * Generates filters based on parameters
     *
     * @param filterKey assigned as OR to status
     * @return corresponding SearchableMediaFilterInput
     *
     */
    private fun generateFilters(filterKey: String? = null): SearchableMediaFilterInput {

        // The status exclusion is always part of the filter, even when filterKey is null, so every
        // query built here carries at least one condition.
        val filters = mutableListOf(
            SearchableMediaFilterInput(
                status = Optional.Present(
                    SearchableStringFilterInput(
                        ne = presentIfNotNull("fr-live-game")
                    )
                )
            )
        )

        // A null filterKey adds no second condition, leaving the OR list with the exclusion alone.
        if (filterKey != null) {
            filters.add(
                SearchableMediaFilterInput(
                    status = presentIfNotNull(
                        SearchableStringFilterInput(
                            eq = presentIfNotNull(filterKey)
                        )
                    )
                )
            )
        }

        // The filters are joined with OR, so a result passes when its status differs from the
        // excluded value or equals filterKey. Adding filterKey never removes results that the
        // first filter already lets through.
        return SearchableMediaFilterInput(
            or = presentIfNotNull(filters.toList()),
        )
    }
}
