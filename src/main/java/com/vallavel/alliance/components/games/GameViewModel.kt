/*
 * Drives a games schedule screen: a subclass supplies games through loadGames, and this base turns
 * them into a grouped list of headers and games, with marketing cards on top when any were loaded.
 * loadData fetches marketing cards first, then games. The games land in mLiveData, whose observer
 * calls recomputeResultList to build the tabs (weeks or months, depending on scheduleMode) and to
 * settle the selected group. recomputeGamesInGrouping then narrows the games to that group through
 * liveGroup and year and publishes results. loadConfigurations must run before loading, since it
 * sets the mode, hour offset and preseason flag that every later step reads.
 */
package com.vallavel.alliance.components.games

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.components.games.helpers.ScheduleMode
import com.vallavel.alliance.components.games.util.ScheduleHelper
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.models.extras.Header
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.UriProvider.addIsDetailQueryParam
import com.vallavel.alliance.sys.providers.UriProvider.parseUri
import com.vallavel.alliance.sys.util.CalendarUtils
import com.vallavel.alliance.ui.util.ListUtil
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.LinkedList

abstract class GameViewModel : ContentViewModel() {

    /**
     * Raw loaded items of any type; only Game entries are read when the list is built.
     */
    val mLiveData = MutableLiveData<List<Any>>()
    val mLiveMarketingCards = MutableLiveData<List<Any>>()

    /**
     * Hour offset passed to each game's transient setup; stays 24 when the component has no value
     * for it.
     */
    private var mGameOffsetHours = 24
    /**
     * Only assigned in setGamesInSection, so it must run before computeResultItems reads this
     * field, as recomputeGamesInGrouping arranges.
     */
    private lateinit var mGamesInSection: GamesInSection
    private var mHidePreseason = false

    protected var scheduleMode = ScheduleMode.TEAM

    /**
     * One entry per grouping; in month modes the second element is the year that onTabSelected
     * copies into year.
     */
    var tabs = MutableLiveData<List<Triple<String?, String?, String?>>>()
    val liveGroup = MutableLiveData<String?>()
    /**
     * Stays blank until recomputeResultList or onTabSelected fills it; blank means no year has
     * been chosen yet.
     */
    var year = ""

    override fun loadConfigurations(
        component: Component
    ) {
        super.loadConfigurations(component)
        val mGameOffset = component.getIntegerConfiguration("key_game_hour_offset")
        mGameOffset?.let {
            this.mGameOffsetHours = mGameOffset.toInt()
        }
        mHidePreseason = component.getBooleanConfiguration("hide_pre_season")
        scheduleMode = ScheduleHelper.getScheduleMode(component)

        // Week mode starts with no selection, while month modes start on the current month, which
        // recomputeResultList replaces if no loaded game falls in it.
        liveGroup.value = when (scheduleMode) {
            ScheduleMode.LEAGUE_WEEKS -> null
            else -> CalendarUtils.getCurrentMonth()
        }
    }

    override fun loadData(skipCache: Boolean) {
        AppPersonaProvider.getCurrentPersona { persona ->
            viewModelScope.launch {
                try {
                    // Cards are fetched and published before games load, so
                    // recomputeGamesInGrouping can already place them on top; a missing component
                    // key becomes an empty string.
                    val mixedGroupLookup =
                        (mComponent?.lookupKey ?: "") to persona.lookupKey
                    val marketingCards = DataProvider.getMarketingCardGroups(
                        mixedGroupLookup.first, mixedGroupLookup.second, FetchPolicy.NetworkFirst
                    )
                    mLiveMarketingCards.value = marketingCards
                    loadGames(cachePolicy(skipCache)) { mLiveData.value = it }
                } catch (e: Exception) {
                    // On a loading failure the shown list is kept (empty if nothing loaded yet), so
                    // loading and refresh complete.
                    results.value = results.value ?: emptyList()
                }
            }

        }
    }

    override fun addInternalDataObserver(observer: LifecycleOwner) {
        mLiveData.observe(observer) {
            recomputeResultList()
        }
    }

    override fun recomputeResultList() {
        val data = mLiveData.value ?: return
        val games = data.filterIsInstance<Game>()

        val groupings = when (scheduleMode) {
            ScheduleMode.TEAM -> emptyList()
            ScheduleMode.LEAGUE_WEEKS -> ScheduleHelper.getWeeksList(games)
            else -> {
                val groupings = CalendarUtils.getScheduleMonths(games)
                // If the selected month is not among the loaded groupings, the first grouping is
                // selected and, when no year is set, its year is taken; e.g. the current month
                // with games only in other months jumps to the first listed month.
                if (groupings.isNotEmpty() && groupings.map { it.first }.contains(liveGroup.value).not()) {
                    liveGroup.value = groupings.first().first
                    if (year.isBlank()) {
                        year = groupings.first().second!!
                    }
                } else {
                    if (year.isBlank()) {
                        year = CalendarUtils.getCurrentYear()
                    }
                }
                groupings
            }
        }

        // Runs after liveGroup and year are settled, because section filtering reads both.
        recomputeGamesInGrouping()

        // Empty groupings leave the previous tabs in place.
        if (groupings.isNotEmpty()) {
            tabs.value = groupings
        }
    }

    fun onTabSelected(position: Int, text: String) {
        when (scheduleMode) {
            ScheduleMode.TEAM -> {}
            ScheduleMode.LEAGUE_WEEKS -> {
                liveGroup.value = text
            }

            else -> {
                // Month tabs carry their own year, so switching to a month of another year also
                // changes year; a missing tab falls back to the current year.
                year = tabs.value?.get(position)?.second ?: CalendarUtils.getCurrentYear()
                liveGroup.value = text
            }
        }
    }

    abstract suspend fun loadGames(
        cachePolicy: FetchPolicy,
        callback: (List<Any>) -> Unit
    )

    fun recomputeGamesInGrouping() {
        val resultList = LinkedList<Any>()
        val games = mLiveData.value?.filterIsInstance<Game>() ?: return

        // Each game gets the configured hour offset before next-game marking and grouping use it.
        games.forEach { it.setupTransientFields(mGameOffsetHours) }

        ScheduleHelper.setNextGame(this.mComponent, games)

        setGamesInSection(games)

        resultList.addAll(ScheduleHelper.getHeaderGame(this.mComponent, games))
        resultList.addAll(computeResultItems(games))
        // Marketing cards are added on top only when at least one was loaded; otherwise the header
        // game and grouped items are published as they are.
        results.value = if ((mLiveMarketingCards.value?.size ?: 0) > 0) {
            ListUtil.addTopMarketingCardGroupToList(resultList, mLiveMarketingCards.value ?: emptyList())
        } else {
            resultList
        }
    }

    open fun computeResultItems(games: List<Game>): List<Any> {
        val groupingAttribute = mComponent?.getStringConfiguration("group_games_by")
        // With "day", only the selected section's games are grouped; any other value, or none,
        // groups by season type.
        return when (groupingAttribute) {
            "day" -> ScheduleHelper.computeResultItemsByDay(mGamesInSection.games)
            "season_type" -> computeResultItemsBySeasonType(games)
            else -> computeResultItemsBySeasonType(games)
        }
    }

    private fun setGamesInSection(games: List<Game>?) {
        // A null list yields an empty section; otherwise TEAM keeps all games, while week and
        // month modes keep those of the selected liveGroup, and month modes also match year.
        mGamesInSection = if (games == null) {
            GamesInSection(games = ArrayList())
        } else {
            when (scheduleMode) {
                ScheduleMode.LEAGUE_WEEKS -> ScheduleHelper.getGameSectionForWeek(
                    games,
                    liveGroup.value
                )

                ScheduleMode.TEAM -> GamesInSection(games = games)
                ScheduleMode.TEAM_MONTHS -> ScheduleHelper.getGameSectionForMonth(
                    games,
                    liveGroup.value,
                    year
                )

                ScheduleMode.LEAGUE_MONTHS -> ScheduleHelper.getGameSectionForMonth(
                    games,
                    liveGroup.value,
                    year
                )
            }
        }
    }

    private fun computeResultItemsBySeasonType(games: List<Game>): List<Any> {
        val resultList = LinkedList<Any>()
        // Season types come from all games, but each group filters only the section's games, so a
        // type with no game in the section adds nothing, not even a header.
        val seasonTypes = ScheduleHelper.getSeasonTypes(games)
        for (seasonType in seasonTypes) {
            resultList.addAll(this.getSeasonTypeGroup(mGamesInSection.games, seasonType))
        }
        return resultList
    }

    protected fun getSeasonTypeGroup(gameGroup: List<Game>, key: String): List<Any> {
        val gameList = LinkedList<Any>()
        // With hiding enabled, the pre-season group is dropped entirely.
        if (this.mHidePreseason && key == "pre_season") {
            return gameList
        }
        val weekGames = gameGroup.filter { it.seasonTypeTranslationKey == key }

        // A header, labelled with the translated key, is added only above a non-empty group.
        if (weekGames.isNotEmpty()) {
            gameList.add(
                Header(
                    LanguageProvider.getString(key, true),
                    "schedule_group_header_text_color",
                    "schedule_group_header_background_color"
                )
            )
            gameList.addAll(weekGames)
        }
        return gameList
    }

    override fun handleItemClick(item: Any) {
        if (item !is IContent) return
        // Bye entries do not open anything.
        if (item is Game && item.isBye) return

        // The item is keyed by its simple class name, e.g. "Game" for a game, and passed with the
        // deeplink to parseUri.
        val itemTypeKey = item::class.java.simpleName
        val data = hashMapOf(itemTypeKey to item)
        val uri = addIsDetailQueryParam(parseUri(deeplink, data))

        // Set before posting, so mCurrentItem already holds this item when the posted uri is
        // delivered.
        mCurrentItem = item
        onClickDeepLink.postValue(uri)
    }
}
