/*
 * Exercises the team schedule screen. It covers month tabs spanning the Lions' season with the
 * current month selected and the live game pinned, and each tab holding only its own month's
 * games. It also checks result and status rows, sponsor marks, pull to refresh, ticket buttons,
 * bye and game taps, and scroll_to_game mode. Helpers read the top activity afresh, and select()
 * settles after each tab switch; rows are recycled, so views are read on their own tab.
 */
package com.vallavel.alliance.components.games

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.vallavel.alliance.core.R
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.components.ComponentDrawerActivity
import com.vallavel.alliance.components.ComponentToolbarActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Instant
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

@Config(qualifiers = "w393dp-h1400dp")
class TeamScheduleJobTest : AppJobTest() {
    /**
     * A getter, so it follows whichever activity is on top after navigation.
     */
    private val tabs get() = host.top!!.findViewById<TabLayout>(R.id.tab_layout)
    /**
     * Only the attached children, that is the rows laid out for the current tab and screen height.
     */
    private val rows get() = host.top!!.findViewById<RecyclerView>(R.id.alliance_listview).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /** Each month tab's rows, as they show. */
    private fun everyMonth() = (0 until tabs.tabCount).associate { i ->
        select(i)
        // Selects every tab in turn, leaving the last selected, and maps each title to its list
        // dump.
        tabs.getTabAt(i)!!.text.toString() to screen.substringAfter("list alliance_listview:\n")
    }

    private fun openSchedule(byMenu: Boolean = true) {
        launchToMainScreen(60_000)
        if (byMenu) {
            host.tap("Open main menu")
            host.tap("Schedule")
        } else host.open("client-app://team_schedule")
    }

    /**
     * Depth-first search for the first shown ImageView that has a content description, taken as
     * the row's ticket button.
     */
    private fun View.ticket(): ImageView? = (this as? ImageView)?.takeIf { it.isShown && it.contentDescription != null } ?:
        (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).ticket() } }

    @Test
    fun monthTabsGamesUnderTheirHeadersKeyGamePinnedAndPullToRefresh() {
        openSchedule()
        val zone = ZoneId.systemDefault()
        val starts = server.games.games("NTH").filter { it["teamOneCode"] == "LIO" || it["teamTwoCode"] == "LIO" }
            .map { Instant.parse(it["startsAt"] as String).atZone(zone) }
        // Every month from the first game's to the last game's inclusive, e.g. September to
        // January gives five names.
        val months = generateSequence(YearMonth.from(starts.first())) { it.plusMonths(1) }.takeWhile { it <= YearMonth.from(starts.last()) }
            .map { it.month.getDisplayName(TextStyle.SHORT, Locale.getDefault()) }.toList()
        // the current month's tab shows first, the live game pinned on top
        assertEquals(YearMonth.now().month.getDisplayName(TextStyle.SHORT, Locale.getDefault()), tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        assertTrue(screen, screen.contains(Regex("list alliance_listview:\n  - LIVE GAME \\|\n  - LIVE \\| Hawks \\| 7 - 3 \\| ")))

        val shown = everyMonth()
        assertEquals(months, shown.keys.toList())
        shown.forEach { (month, list) ->
            // every game row but the pinned one (the first two rows) is of its tab's month
            Regex("\\| \\w{3} (\\d+)/\\d+ \\|").findAll(list.lines().drop(2).joinToString("\n")).forEach {
                assertEquals(list, month, YearMonth.of(2000, it.groupValues[1].toInt()).month.getDisplayName(TextStyle.SHORT, Locale.getDefault()))
            }
        }
        val all = shown.values.joinToString("")
        // One row of each kind: the preseason header, wins, a loss, a tie, a bye and a postponed
        // home game.
        listOf("- PRESEASON |\n  - FINAL | Sharks | W | 13 - 10 |", "- FINAL | Wolves | W | 24 - 17 |", "- FINAL | Hawks | L | 21 - 14 |",
            "- FINAL | Sharks | T | 20 - 20 |", "- FINAL | Bye week |", "- HOME | Hawks | Postponed |").forEach { assertTrue(all, all.contains(it)) }
        assertTrue(all, all.contains(Regex("- AWAY \\| Sharks \\| \\d+:00 [AP]M \\|")))
        // the sponsor of the games decorated for the Lions
        assertEquals(2, shown.keys.indices.sumOf { i -> select(i); rows.count { it.contentDescription?.contains("ACME.") == true } })

        // pull to refresh asks the network again
        select(months.indexOf(YearMonth.now().month.getDisplayName(TextStyle.SHORT, Locale.getDefault())))
        @Suppress("UNCHECKED_CAST")
        (server.games.data["games"] as List<MutableMap<String, Any?>>).first { it["id"] == "n12" }["teamOneScore"] = "14"
        // Counted before the refresh so exactly one new teamGames request can be asserted.
        val asked = server.requests.count { it.first == "teamGames" }
        // the pull's end: its spinner animation, which runs in drawing, hands over to this listener
        val layout = host.top!!.findViewById<SwipeRefreshLayout>(R.id.alliance_refresh_layout)
        // Refreshing needs the layout enabled; its private mListener is then invoked through
        // reflection.
        assertTrue(layout.isEnabled)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        host.waitUntil { screen.contains("14 - 3") }
        assertTrue(screen, screen.contains("- LIVE | Hawks | 14 - 3 |"))
        assertEquals(asked + 1, server.requests.count { it.first == "teamGames" })
    }

    @Test
    fun aGameOpensItsDetailPageAByeNothingAndTicketsOnlyAFutureHomeGameWithAnEvent() {
        openSchedule()
        val months = everyMonth()
        // tickets: enabled for the one future home game with an event; past, live, postponed and away ones disabled
        // (rows are recycled as tabs switch: each ticket is read, and tapped, on its own tab)
        val tickets = months.keys.indices.flatMap { i -> select(i); rows.mapNotNull { row -> row.ticket()?.let { Triple(i, row.contentDescription.toString(), it.contentDescription) } } }
        // The one enabled button is recognised by its Buy tickets description.
        val enabled = tickets.filter { it.third == "Buy tickets" }
        assertEquals(enabled.toString(), 1, enabled.size)
        assertTrue(enabled[0].second, enabled[0].second.startsWith("Home. versus Wolves."))
        // Returns to the enabled ticket's tab, since its row view exists only there.
        select(enabled[0].first)
        fun ticket(row: String) = rows.first { it.contentDescription?.startsWith(row) == true }.ticket()!!
        ticket("Live").performClick()
        // Tapping the disabled live-game ticket starts nothing.
        assertNull(shadowOf(host.app).nextStartedActivity)
        ticket("Home. versus Wolves.").performClick()
        assertEquals(Intent.ACTION_VIEW to "https://example.com/tickets/ev16", shadowOf(host.app).nextStartedActivity.let { it.action to it.dataString })

        select(months.values.indexOfFirst { it.contains("Bye week") })
        host.tap("Bye week")
        // The bye row does nothing, so the drawer activity stays on top.
        assertTrue(host.top is ComponentDrawerActivity)
        host.tap("Hawks")
        assertTrue(host.top is ComponentToolbarActivity)
        // The single game is requested without decorations, unlike the league list.
        assertEquals(mapOf("leagueCode" to "NTH", "id" to "n12", "withDecorations" to false, "decorationsForPersonaLookupKey" to "lions"),
            server.requests.last { it.first == "game" }.second)
        // Waits until a WebView in the page has loaded a URL, then checks it carries the game and
        // event.
        host.waitUntil { webView()?.let { shadowOf(it).lastLoadedUrl } != null }
        val url = shadowOf(webView()).lastLoadedUrl
        assertTrue(url, url.startsWith("https://example.com/games/n12?event=ev12&status="))
    }

    @Test
    @Config(qualifiers = "w393dp-h400dp")
    fun scrollToGameBringsTheKeyGameToTheTopOfTheWholeSeason() {
        // Removes tab_by and sets scroll_to_game before launch, so the whole season shows as one
        // list.
        @Suppress("UNCHECKED_CAST")
        ((release["personas"] as List<Map<String, Any?>>)[0]["components"] as List<Map<String, Any?>>).first { it["lookup_key"] == "team_schedule" }
            .let { it["configurations"] as MutableMap<String, Any?> }.apply { remove("tab_by"); put("key_game_handling", "scroll_to_game") }
        openSchedule(byMenu = false)
        // On this short screen, the live game being the first row shows the list scrolled to it.
        assertTrue(screen, screen.contains(Regex("list alliance_listview:\n  - LIVE \\| Hawks \\| 7 - 3 \\|")))
    }

    private fun select(tab: Int) {
        tabs.getTabAt(tab)!!.select()
        // Settling lets the selected tab's list bind before rows or the dump are read.
        host.settle()
    }

    private fun webView(view: View = host.top!!.window.decorView): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
}
