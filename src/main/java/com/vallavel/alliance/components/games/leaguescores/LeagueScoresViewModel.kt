/*
 * Loads league-wide games for the current persona and hands each response to the callback supplied
 * by GameViewModel. The model starts in LEAGUE_MONTHS mode. In LEAGUE_WEEKS mode each load may
 * also seed liveGroup with a starting week.
 */
package com.vallavel.alliance.components.games.leaguescores

import com.vallavel.alliance.components.games.GameViewModel
import com.vallavel.alliance.components.games.helpers.ScheduleMode
import com.vallavel.alliance.content.LeagueGamesQuery
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.util.ConversionUtil
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.refetchPolicy
import timber.log.Timber

class LeagueScoresViewModel: GameViewModel() {
    init {
        mSubscriptionName = ""
        scheduleMode = ScheduleMode.LEAGUE_MONTHS
    }

    override suspend fun loadGames(cachePolicy: FetchPolicy, callback: (List<Any>) -> Unit) {
        // The query takes the persona's league code, a fixed true flag and the lookup key wrapped
        // as an explicitly present optional value.
        val query: LeagueGamesQuery = LeagueGamesQuery(
            AppPersonaProvider.currentPersona.leagueCodeNN,
            true,
            Optional.Present(AppPersonaProvider.currentPersona.lookupKey)
        )
        // The same policy is used for the first fetch and for refetches, and the flow can emit
        // more than once, so the callback may run several times per load.
        DataProvider.getContentGraphClient().query(query)
            .fetchPolicy(cachePolicy)
            .refetchPolicy(cachePolicy)
            .toFlow()
            .collect { response ->
                val items = mutableListOf<Any>()

                // Errors are only logged; whatever data came back is still passed on.
                if (response.hasErrors()) {
                    Timber.i("Response has errors")
                }

                items.addAll(ConversionUtil.boxList(response.data?.listGames?.items))

                if (scheduleMode == ScheduleMode.LEAGUE_WEEKS) {
                    // Pick the active season's current week, else the first game's week
                    if (liveGroup.value.isNullOrEmpty()) {
                        liveGroup.value = response.data?.activeSeasons?.items?.firstOrNull()?.seasonFragment?.currentWeek
                            ?: items.filterIsInstance<Game>().firstOrNull()?.week
                    }
                }

                // Each emission passes a freshly built list, so the callback replaces the previous
                // results rather than adding to them.
                callback.invoke(items)
            }
    }
}
