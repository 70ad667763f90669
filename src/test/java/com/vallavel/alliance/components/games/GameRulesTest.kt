/*
 * Unit-checks the game model and schedule helpers without any screen. It covers state flags, plus
 * result letters and home status judged against the current persona's team. It also checks month
 * and week tabs, key-game marking, when tickets can be bought, ISO date parsing and time-ago text.
 * game() places games relative to now in hours unless a fixed start is given, and lions() sets the
 * Lions persona and UTC before each test.
 */
package com.vallavel.alliance.components.games

import com.vallavel.alliance.components.games.util.ScheduleHelper
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.sys.util.CalendarUtils
import com.vallavel.alliance.ui.util.DateUtil
import com.vallavel.alliance.ui.util.listhelpers.GameListHelper
import com.vallavel.alliance.ui.util.listhelpers.GameListStateHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class GameRulesTest {
    private val hour = 3_600_000L

    /**
     * Defaults give a home game of LIO against HAW starting now, with home taken from team one.
     */
    private fun game(startsIn: Long = 0, final: Boolean = false, one: String = "LIO", two: String = "HAW", home: String = one,
                     winner: String? = null, week: String? = null, starts: String? = null) = Game().apply {
        // A fixed ISO start wins over startsIn, which counts hours from now, e.g. -30 is thirty
        // hours ago.
        startsAt = starts?.let { DateUtil.parseISO8601Date(it) } ?: Date(System.currentTimeMillis() + startsIn * hour)
        isFinal = final
        teamOneId = one
        teamTwoId = two
        homeTeamId = home
        winningTeamId = winner
        this.week = week
        // Derived fields are computed from the values set above, so a later change needs another
        // call, as in the opponent name check.
        setupTransientFields(24)
    }

    private fun component(vararg values: Pair<String, String>) = Component().apply {
        values.forEach { (key, value) -> configurations[key] = Configuration().apply { systemName = key; this.value = value } }
    }

    @Before
    fun lions() {
        // LIO is the team that results, home status and the opponent are judged from.
        AppPersonaProvider.currentPersona = Persona().apply { teamSourceId = "LIO" }
        // UTC keeps month boundaries independent of the machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @Test
    fun finalLiveAndUpcomingAndTheResultFromTheTeamIds() {
        // Started an hour ago and not final, so it counts as in progress, neither past nor
        // upcoming.
        val live = game(-1)
        assertTrue(live.isInProgress && !live.isPast && !live.isUpcoming)
        val upcoming = game(2)
        assertTrue(upcoming.isUpcoming && !upcoming.isInProgress)
        assertTrue(game(-30, final = true).isPast)
        assertFalse(game(-30, final = true).isInProgress)

        assertEquals("W", GameListHelper.getWinOrLossString(game(-30, true, winner = "LIO")))
        // The letter compares the winner's id with LIO, whichever side LIO is on.
        assertEquals("W", GameListHelper.getWinOrLossString(game(-30, true, one = "HAW", two = "LIO", winner = "LIO")))
        assertEquals("L", GameListHelper.getWinOrLossString(game(-30, true, winner = "HAW")))
        // no winner in a final is a tie
        assertEquals("T", GameListHelper.getWinOrLossString(game(-30, true)))
        assertEquals("", GameListHelper.getWinOrLossString(live))
        // Home status compares homeTeamId with LIO, not with team one.
        assertTrue(game(one = "HAW", two = "LIO", home = "LIO").isHomeGame)
        assertFalse(game(home = "HAW").isHomeGame)
        assertEquals("Hawks", game(one = "HAW", two = "LIO").apply { teamOneName = "Hawks"; setupTransientFields(24) }.opponentDisplayName)
    }

    @Test
    fun monthTabsSpanTheSeasonAndWeekTabsFollowTheGames() {
        fun months(vararg starts: String) = CalendarUtils.getScheduleMonths(starts.map { game(starts = it) }).map { it.first + " " + it.second }
        assertEquals(listOf("Oct 2026"), months("2026-10-04T17:00:00Z", "2026-10-25T17:00:00Z"))
        // October has no game yet still gets a tab, because every month between the first and last
        // game is listed.
        assertEquals(listOf("Sep 2026", "Oct 2026", "Nov 2026"), months("2026-09-06T17:00:00Z", "2026-11-15T17:00:00Z"))
        assertEquals(listOf("Nov 2026", "Dec 2026", "Jan 2027", "Feb 2027"), months("2026-11-29T17:00:00Z", "2027-02-07T17:00:00Z"))
        // September 2026 through October 2027 inclusive is 14 months, so the span is not limited
        // to a year.
        assertEquals(14, months("2026-09-06T17:00:00Z", "2027-10-07T17:00:00Z").size)

        // In UTC the first two games fall two hours apart across the October–November boundary;
        // the third falls in November a year later.
        val games = listOf(game(starts = "2026-10-31T23:00:00Z", week = "8"), game(starts = "2026-11-01T01:00:00Z", week = "9"),
            game(starts = "2027-11-01T01:00:00Z", week = "9"))
        // A month section matches the year too, so only the 2026 November game is in it.
        assertEquals(listOf(games[1]), ScheduleHelper.getGameSectionForMonth(games, "Nov", "2026").games)
        // One tab per distinct week, so week 9 appears once though two games carry it.
        assertEquals(listOf("8", "9"), ScheduleHelper.getWeeksList(games).map { it.first })
        assertEquals(games.drop(1), ScheduleHelper.getGameSectionForWeek(games, "9").games)
    }

    @Test
    fun theKeyGameIsTheFirstNotYetOverElseALastGameWon() {
        val games = listOf(game(-50, true, winner = "HAW"), game(-20), game(30))
        ScheduleHelper.setNextGame(component("key_game_handling" to "scroll_to_game"), games)
        // The in-progress game, the first not yet over, is the one marked next.
        assertEquals(listOf(false, true, false), games.map { it.is_next_game })
        assertTrue(games[1].shouldScrollToGame)
        // pin_to_top puts a LIVE GAME header before that game; the map turns the header into its
        // text for comparison.
        assertEquals(listOf("LIVE GAME", games[1]), ScheduleHelper.getHeaderGame(component("key_game_handling" to "pin_to_top"), games)
            .map { (it as? Game) ?: (it as com.vallavel.alliance.data.models.extras.Header).getText() })

        val lost = listOf(game(-50, true, winner = "LIO"), game(-30, true, winner = "HAW"))
        // When every game is over, the last one is marked only if LIO won it, whatever the earlier
        // results.
        ScheduleHelper.setNextGame(component("key_game_handling" to "pin_to_top"), lost)
        assertFalse(lost.any { it.is_next_game })
        val won = listOf(game(-50, true, winner = "HAW"), game(-30, true, winner = "LIO"))
        ScheduleHelper.setNextGame(component("key_game_handling" to "pin_to_top"), won)
        assertEquals(listOf(false, true), won.map { it.is_next_game })
        val none = listOf(game(2))
        // With no key_game_handling option, nothing is marked even though a game is upcoming.
        ScheduleHelper.setNextGame(component(), none)
        assertFalse(none[0].is_next_game)
    }

    @Test
    fun ticketsOnlyForAFutureHomeGameWithAnEventNotPostponed() {
        val ticketed = { g: Game -> g.apply { eventId = "ev" } }
        // A home game 48 hours ahead with an event is enabled; each following line drops one
        // condition: event, home, not postponed or future.
        assertTrue(GameListStateHelper.isBuyTicketsEnabled(ticketed(game(48))))
        assertFalse(GameListStateHelper.isBuyTicketsEnabled(game(48)))
        assertFalse(GameListStateHelper.isBuyTicketsEnabled(ticketed(game(48, home = "HAW"))))
        assertFalse(GameListStateHelper.isBuyTicketsEnabled(ticketed(game(48)).apply { isPostponed = true }))
        assertFalse(GameListStateHelper.isBuyTicketsEnabled(ticketed(game(-1))))
        assertFalse(GameListStateHelper.isBuyTicketsEnabled(ticketed(game(-30, true))))
        // Showing the button depends on the action icon option and bye status, not on the game
        // being past.
        assertTrue(GameListStateHelper.shouldShowBuyTickets(component("action_icon_android" to "tickets"), game(-30, true)))
        assertFalse(GameListStateHelper.shouldShowBuyTickets(component("action_icon_android" to "tickets"), game(48).apply { isBye = true }))
        assertFalse(GameListStateHelper.shouldShowBuyTickets(component(), game(48)))
    }

    @Test
    fun datesParseWithOrWithoutMillisecondsAndTimeAgoReadsTheGap() {
        assertEquals(1791745800000L, DateUtil.parseISO8601Date("2026-10-11T19:10:00Z").time)
        assertEquals(1791745800123L, DateUtil.parseISO8601Date("2026-10-11T19:10:00.123Z").time)
        assertEquals(1791745800000L, DateUtil.parseISO8601Date("2026-10-11T21:10:00+02:00").time)
        // Non-ISO input, whether another date format, a number or null, falls back to the current
        // time, checked within a second.
        listOf("11/10/2026", 1791745800000L, null).forEach { assertTrue(System.currentTimeMillis() - DateUtil.parseISO8601Date(it).time < 1_000) }

        val now = System.currentTimeMillis()
        // Counts round down: 90 seconds gives 1 minute, 12.5 minutes gives 12.
        assertEquals("Just now", DateUtil.getTimeAgo(now - 20_000))
        assertEquals("1 minute ago", DateUtil.getTimeAgo(now - 90_000))
        assertEquals("12 minutes ago", DateUtil.getTimeAgo(now - 12 * 60_000 - 30_000))
        assertEquals("1 hour ago", DateUtil.getTimeAgo(now - 75 * 60_000))
        // The same gap given in seconds rather than ms reads alike, so both units are accepted.
        assertEquals("5 hours ago", DateUtil.getTimeAgo((now - 5 * hour) / 1000))
        assertEquals("1 day ago", DateUtil.getTimeAgo(now - 30 * hour))
        assertEquals("3 days ago", DateUtil.getTimeAgo(now - 72 * hour))
    }
}
