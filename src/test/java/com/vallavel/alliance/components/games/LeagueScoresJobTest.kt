/*
 * Opens league scores from the drawer and checks the leagueGames request and week tabs 0 to 11
 * with week 6 selected. The week's list starts with the live Lions game and ends with an unscored
 * one. A week in which teams had byes shows no bye rows.
 */
package com.vallavel.alliance.components.games

import com.google.android.material.tabs.TabLayout
import com.vallavel.alliance.core.R
import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

@Config(qualifiers = "w393dp-h1400dp")
class LeagueScoresJobTest : AppJobTest() {
    @Test
    fun weekTabsFromTheActiveSeasonsCurrentWeekEveryGameOfTheWeekNoByes() {
        launchToMainScreen(60_000)
        host.tap("Open main menu")
        host.tap("Scores")
        assertEquals(mapOf("leagueCode" to "NTH", "withDecorations" to true, "decorationsForPersonaLookupKey" to "lions"),
            server.requests.last { it.first == "leagueGames" }.second)
        val tabs = host.top!!.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals((0..11).map { "$it" }, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals("6", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        // Everything after the list header in the dump, recomputed on each call so it follows tab
        // switches.
        val week = { screen.substringAfter("list alliance_listview:\n") }
        // Anchored at the start: a date header, then the live game with its quarter, clock and
        // score.
        assertTrue(screen, week().contains(Regex("^  - \\w{3}, \\w{3} \\d+ \\|\n  - \\w{3} \\d+/\\d+ · NTH TV \\| 2nd · 08:21 \\| Lions \\| 7 \\| Hawks \\| 3 \\|\n")))
        // Anchored at the end: an unplayed game shows its start time and dashes in place of
        // scores.
        assertTrue(screen, week().contains(Regex("\n  - \\w{3} \\d+/\\d+ · NTH TV \\| \\d+:00 [AP]M \\| Sharks \\| - \\| Wolves \\| - \\|\n$")))

        // week 4: the Lions and the Wolves had byes
        host.tap("4")
        assertTrue(screen, week().contains(Regex("^  - \\w{3}, \\w{3} \\d+ \\|\n  - \\w{3} \\d+/\\d+ \\| Hawks \\| 14 \\| Sharks \\| 21 \\|\n$")))
        assertFalse(screen, screen.contains("Bye"))
    }
}
