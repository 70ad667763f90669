/*
 * Stateless helpers that turn a list of games into schedule display data. getScheduleMode reads
 * component configuration to pick a grouping mode. setNextGame flags a game in place, and
 * getHeaderGame later reads that flag, so setNextGame must run first. The remaining functions
 * filter games into month or week sections, or interleave day Header items with games, ready for a
 * list adapter.
 */
package com.vallavel.alliance.components.games.util

import com.vallavel.alliance.components.games.GamesInSection
import com.vallavel.alliance.components.games.helpers.ScheduleMode
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.models.extras.Header
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.LocaleProvider
import com.vallavel.alliance.sys.util.CalendarUtils
import com.vallavel.alliance.ui.util.DateUtil
import com.vallavel.alliance.ui.util.isInFuture
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.TimeZone

object ScheduleHelper {
    /**
     * Example: filter_games_by "league" with no tab_by gives LEAGUE_MONTHS. An unknown filter
     * value gives TEAM, whatever tab_by says.
     */
    fun getScheduleMode(component: Component): ScheduleMode {
        val filterBy = component.getStringConfigurationOrNull("filter_games_by") ?: "team"
        val tabBy = component.getStringConfigurationOrNull("tab_by")

        return if (filterBy == "team") {
            if (tabBy == "month") ScheduleMode.TEAM_MONTHS else ScheduleMode.TEAM
        } else if (filterBy == "league") {
            if (tabBy == "month") {
                ScheduleMode.LEAGUE_MONTHS
            } else if (tabBy == "week") {
                ScheduleMode.LEAGUE_WEEKS
            } else {
                ScheduleMode.LEAGUE_MONTHS
            }
        } else {
            ScheduleMode.TEAM
        }
    }

    /**
     * Does nothing unless key_game_handling is configured, but any value of it triggers the
     * flagging below. The Game objects are changed in place.
     */
    fun setNextGame(component: Component?, games: List<Game>) {
        component?.getStringConfigurationOrNull("key_game_handling")?.let {
            val nextGame = games.filter { game ->
                game.nextGameShownUntil.isInFuture()
            }.let { futureGames ->
                if (futureGames.isNotEmpty()) {
                    // Takes the first future game in list order, so the list is expected to be
                    // sorted by time.
                    val game = futureGames.first()
                    game.is_next_game = true
                    game
                } else {
                    // With no future game, the last game is flagged only if the persona's team
                    // won. It is still returned either way, so scroll_to_game can mark it even
                    // when it was not flagged.
                    val game = games.lastOrNull()
                    game?.takeIf { game.didPersonaTeamWin() }?.is_next_game = true
                    game
                }
            }
            if (it == "scroll_to_game") {
                nextGame?.shouldScrollToGame = true
            }
        }
    }

    fun getSeasonTypes(games: List<Game>): List<String> {
        // Null keys are dropped, and distinct keeps the order in which keys are first seen.
        return games.mapNotNull { game -> game.seasonTypeTranslationKey }.distinct()
    }

    fun getDateForHeader(date: Date): String {
        val dateFormatStr =
            CoreModule.appContext.getString(R.string.schedule_game_date_format)
        return DateUtil.getOutputDateString(
            date,
            dateFormatStr,
            LocaleProvider.languageToLocale(LanguageProvider.currentLanguage)
        )
    }

    /**
     * Returns either an empty list or exactly two items, a Header followed by the flagged game.
     * That happens only for pin_to_top with a game already marked by setNextGame.
     */
    fun getHeaderGame(component: Component?, games: List<Game>): List<Any> {
        val itemList = LinkedList<Any>()

        component?.getStringConfigurationOrNull("key_game_handling")?.let { itemHandler ->
            if (itemHandler == "pin_to_top") {
                val nextGame = games.find {
                    it.is_next_game
                }
                if (nextGame == null) {
                    return@let
                }
                // Branches are checked in order: in progress, final, team won, otherwise upcoming.
                // A game that is both live and final therefore gets the live header.
                if (nextGame.isInProgress) {
                    // Configured text is uppercased with the default locale, while the fallback
                    // text comes from LanguageProvider's own getString.
                    val headerText =
                        component.getStringConfigurationOrNull("live_game_text")?.uppercase(Locale.getDefault()) ?:
                        LanguageProvider.getString(R.string.live_game, true)
                    itemList.add(
                        Header(
                            headerText,
                            "schedule_group_header_text_color",
                            "schedule_group_header_background_color"
                        )
                    )
                } else if (nextGame.isFinal) {
                    val headerText =
                        component.getStringConfigurationOrNull("last_game_text")?.uppercase(Locale.getDefault()) ?:
                        LanguageProvider.getString(R.string.last_game, true)
                    itemList.add(
                        Header(
                            headerText,
                            "schedule_group_header_text_color",
                            "schedule_group_header_background_color"
                        )
                    )
                } else if (nextGame.didPersonaTeamWin()) {
                    // This branch always uses the resource text; no configuration key overrides
                    // it.
                    itemList.add(
                        Header(
                            LanguageProvider.getString(R.string.last_game, true),
                            "schedule_group_header_text_color",
                            "schedule_group_header_background_color"
                        )
                    )
                } else {
                    val headerText =
                        component.getStringConfigurationOrNull("next_up_text")?.uppercase(Locale.getDefault()) ?:
                        LanguageProvider.getString(R.string.next_game, true)
                    itemList.add(
                        Header(
                            headerText,
                            "schedule_group_header_text_color",
                            "schedule_group_header_background_color"
                        )
                    )
                }
                itemList.add(nextGame)
            }
        }

        return itemList
    }

    fun getGameSectionForMonth(
        gamesItems: List<Game>?,
        currentMonth: String?,
        currentYear: String
    ): GamesInSection {
        // If gamesItems is null, the section keeps whatever games value GamesInSection starts
        // with.
        val section = GamesInSection(month = currentMonth, year = currentYear)

        gamesItems?.let {
            // Matching is string equality against the values returned by CalendarUtils, so month
            // and year must be passed in that same form.
            section.games = it.filter { game ->
                CalendarUtils.getDateField(game.startsAt, null, Calendar.MONTH) ==
                section.month && CalendarUtils.getDateField(game.startsAt, null, Calendar.YEAR) ==
                section.year
            }
        }

        return section
    }

    fun getGameSectionForWeek(
        gamesItems: List<Game>?,
        currentWeek: String?
    ): GamesInSection {
        // A null currentWeek matches games whose week is also null.
        val section = GamesInSection(currentWeek)

        gamesItems?.let {
            section.games = it.filter { game ->
                game.week == currentWeek
            }
        }

        return section
    }

    fun getWeeksList(gamesItems: List<Game>): List<Triple<String, String, String>> {
        // Example: weeks "1", "1", "2", null become ("1", "", "0") and ("2", "", "1"). The third
        // element is the position among distinct weeks.
        return gamesItems.mapNotNull { it.week }
            .distinct()
            .mapIndexed { index, string -> Triple(string, "", index.toString()) }
    }

    /**
     * Expects games sorted by start time. Example: two games on 1 March and one on 2 March give
     * [header 1 Mar, game, game, header 2 Mar, game]. Empty input gives an empty list.
     */
    fun computeResultItemsByDay(result: List<Game>): List<Any> {
        val resultItems = LinkedList<Any>()

        val previousGameDateCalendar = Calendar.getInstance(TimeZone.getDefault())
        val upcomingGameDateCalendar = Calendar.getInstance(TimeZone.getDefault())

        if (result.isNotEmpty()) {
            // Seeding the previous date with the first game stops the loop from adding a second
            // header for that same day.
            previousGameDateCalendar.time = result.first().startsAt
            val departingString = getDateForHeader(result.first().startsAt)
            resultItems.add(
                Header(
                    departingString.uppercase(Locale.getDefault()),
                    "schedule_group_header_text_color",
                    "schedule_group_header_background_color"
                )
            )
        }

        for (componentItem in result) {
            upcomingGameDateCalendar.time = (componentItem as Game).startsAt
            // Only the day of year is compared; the year is ignored.
            if (previousGameDateCalendar.get(Calendar.DAY_OF_YEAR) != upcomingGameDateCalendar.get(Calendar.DAY_OF_YEAR)) {
                val departingString = getDateForHeader(componentItem.startsAt)
                resultItems.add(
                    Header(
                        departingString.uppercase(Locale.getDefault()),
                        "schedule_group_header_text_color",
                        "schedule_group_header_background_color"
                    )
                )
                // The day is moved forward only when a header is emitted, so every game from the
                // same day falls under one header.
                previousGameDateCalendar.time = componentItem.startsAt
            }
            resultItems.add(componentItem)
        }

        return resultItems
    }
}
