/*
 * Loads one team's games for the current persona and passes them to the callback from
 * GameViewModel. Data flows query, then response, then boxed list, then callback, and the model
 * starts in TEAM_MONTHS mode.
 */
package com.vallavel.alliance.components.games.schedule

import com.vallavel.alliance.components.games.GameViewModel
import com.vallavel.alliance.components.games.helpers.ScheduleMode
import com.vallavel.alliance.content.TeamGamesQuery
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.util.ConversionUtil
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import timber.log.Timber

class ScheduleViewModel: GameViewModel() {

    init {
        mSubscriptionName = ""
        scheduleMode = ScheduleMode.TEAM_MONTHS
    }

    override suspend fun loadGames(cachePolicy: FetchPolicy, callback: (List<Any>) -> Unit) {
        // Unlike the league query, this one adds the team code and passes the lookup key directly,
        // not wrapped in Optional.
        val query: TeamGamesQuery = TeamGamesQuery(
            AppPersonaProvider.currentPersona.leagueCodeNN,
            AppPersonaProvider.currentPersona.teamCodeNN,
            true,
            AppPersonaProvider.currentPersona.lookupKey
        )
        // Only the fetch policy is set here; the refetch policy is left as Apollo's default.
        DataProvider.getContentGraphClient().query(query)
            .fetchPolicy(cachePolicy)
            .toFlow()
            .collect { response ->
                val items = mutableListOf<Any>()

                // A response with errors is still converted and delivered; the errors only produce
                // a log line.
                if (response.hasErrors()) {
                    Timber.i("Response has errors")
                }

                items.addAll(ConversionUtil.boxList(response.data?.listGames?.items))

                callback.invoke(items)
            }
    }
}
