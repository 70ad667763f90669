/*
 * Opens the roster through the drawer's Team submenu and reads it two ways: the adapter's items
 * mapped to strings, and the rendered text. The tests cover the default position grouping with the
 * sort bar first, sorting by name and by number, a row opening the player page by its id, and a
 * group_by_keys setting edited in the release data before launch. The last test also checks the
 * second persona's ungrouped roster.
 */
package com.vallavel.alliance.components.roster

import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.components.ComponentToolbarActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.Player
import com.vallavel.alliance.data.models.extras.Header
import com.vallavel.alliance.host.AppJobTest
import com.vallavel.alliance.ui.adapters.ContentRecyclerAdapter
import com.vallavel.alliance.ui.fragments.webview.AllianceWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** On the start command's screen, where the drawer shows the Team submenu whole. */
@Config(qualifiers = "w393dp-h851dp-xhdpi")
class RosterJobTest : AppJobTest() {
    private fun openRoster() {
        launchToMainScreen()
        host.tap("Open main menu")
        host.tap("Team")
        host.tap("Roster")
    }

    /** The list as the adapter holds it: headers, "number last name" rows ("-" without a number), the sort bar. */
    private val list: List<String>
        get() = (host.top!!.findViewById<RecyclerView>(R.id.alliance_listview).adapter as ContentRecyclerAdapter).currentList.map {
            // A player with no jersey number shows as "-", so the expected lists can place them.
            // Any other item, such as the sort bar, shows as its class name.
            when (it) {
                is Header -> it.getText()
                is Player -> "${it.jerseyNumber ?: "-"} ${it.lastName}"
                else -> it.javaClass.simpleName
            }
        }

    /**
     * Returns the first persona's roster configuration map from the release data, editable in
     * place. A test sets it before openRoster() so that the launch loads the edited values.
     */
    @Suppress("UNCHECKED_CAST")
    private val roster get() = ((release["personas"] as List<Map<String, Any?>>)[0]["components"] as List<Map<String, Any?>>)
        .first { it["lookup_key"] == "roster" }["configurations"] as MutableMap<String, Any?>

    @Test
    fun playersShowUnderTheirPositionHeadersInTheConfiguredOrderWithTheSortBarOnTop() {
        openRoster()
        assertEquals(mapOf("leagueCode" to "NTH", "teamCode" to "LIO"), server.requests.last { it.first == "players" }.second)
        // Default order: groups in the configured order, each group by number ascending with
        // numberless players last. For example, 2 comes before 12 under QB, and "- Vance" closes
        // WR.
        assertEquals(listOf("RosterSortBar", "QB", "2 Brooks", "12 Hale", "RB", "28 Carter", "WR", "10 Okafor", "81 Price", "- Vance",
            "OL", "64 Ortega", "77 Kowalski", "DL", "99 Moore", "LB", "54 Fields", "- Quinn", "K", "1 Reyes"), list)
        // 73 inches show as feet and inches; without a height only the weight shows
        assertTrue(screen, screen.contains("  - #  ▲ | Name | Pos |\n  - QB |\n  - 2 | Tyler Brooks | ht: 6′ 1″ wt: 205 | QB |\n"))
        assertTrue(screen, screen.contains("  - 64 | Luis Ortega | wt: 300 | OL |\n"))
    }

    @Test
    fun theSortBarSortsByNameNumberAndPositionAndASecondTapReverses() {
        openRoster()
        // Sorting by name keeps the groups; here only OL changes, as its two rows swap into
        // surname order.
        host.tap("Name")
        assertEquals(listOf("RosterSortBar", "QB", "2 Brooks", "12 Hale", "RB", "28 Carter", "WR", "10 Okafor", "81 Price", "- Vance",
            "OL", "77 Kowalski", "64 Ortega", "DL", "99 Moore", "LB", "54 Fields", "- Quinn", "K", "1 Reyes"), list)
        assertTrue(screen, screen.contains("  - # | Name  ▲ | Pos |"))
        host.tap("Name")
        // A second tap on the same column reverses the order, so the two QB rows at indices 2 and
        // 3 swap.
        assertEquals(listOf("12 Hale", "2 Brooks"), list.subList(2, 4))
        assertTrue(screen, screen.contains("  - # | Name  ▼ | Pos |"))
        host.tap("#")
        assertEquals(listOf("2 Brooks", "12 Hale"), list.subList(2, 4))
        // Tapping # after a name sort starts ascending, and a second tap descends. The WR rows at
        // indices 7 to 9 then put the numberless player first, then 81 before 10.
        host.tap("#")
        assertEquals(listOf("- Vance", "81 Price", "10 Okafor"), list.subList(7, 10))
        assertTrue(screen.contains("  - #  ▼ | Name | Pos |"))
    }

    @Test
    fun aPlayerRowOpensThePlayersPageLoadedById() {
        openRoster()
        host.tap("Tyler Brooks")
        assertTrue(host.top is ComponentToolbarActivity)
        assertTrue(screen, screen.contains(AllianceWebViewFragment::class.java.simpleName))
        assertEquals(mapOf("leagueCode" to "NTH", "teamCode" to "LIO", "id" to "pl2"), server.requests.last { it.first == "player" }.second)
    }

    @Test
    fun onlyTheConfiguredGroupsShowAndWithoutGroupsTheTeamsPlayersShowInOneSortedList() {
        // Keys are separated by "|". The expected list shows only WR then QB, with a single QB
        // group despite the lowercase repeat.
        roster["group_by_keys"] = "WR|qb|QB"
        openRoster()
        assertEquals(listOf("RosterSortBar", "WR", "10 Okafor", "81 Price", "- Vance", "QB", "2 Brooks", "12 Hale"), list)

        // the Bears' roster has no groups and sorts by last name; numbers sort as numbers, 7 before 33
        host.tap("Open main menu")
        host.tap("Bears")
        host.tap("Open main menu")
        host.tap("Roster")
        assertEquals(listOf("RosterSortBar", "33 Bauer", "7 Lind"), list)
        host.tap("#")
        assertEquals(listOf("RosterSortBar", "7 Lind", "33 Bauer"), list)
    }
}
