/*
 * Checks the coach and cheerleader listings reached through the drawer's Team submenu. For each,
 * it verifies the persons query sent, the order and layout of the rows, and that a row opens the
 * person's page with the right request. Without a person_type configuration, that page sends no
 * request and shows the error toast. Tests edit the release configuration and the server's data
 * before calling open(), which is what launches the app.
 */
package com.vallavel.alliance.components.cheerleaders

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.components.ComponentToolbarActivity
import com.vallavel.alliance.core.R
import com.vallavel.alliance.host.AppJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** On the start command's screen, where the drawer shows the Team submenu whole. */
@Config(qualifiers = "w393dp-h851dp-xhdpi")
class CoachesAndCheerleadersJobTest : AppJobTest() {
    /**
     * Every test goes through here, so any release or server edit has to be made before calling
     * it.
     */
    private fun open(item: String) {
        launchToMainScreen()
        host.tap("Open main menu")
        host.tap("Team")
        host.tap(item)
    }

    @Suppress("UNCHECKED_CAST")
    private fun configurations(key: String) = ((release["personas"] as List<Map<String, Any?>>)[0]["components"] as List<Map<String, Any?>>)
        .first { it["lookup_key"] == key }["configurations"] as MutableMap<String, Any?>

    /**
     * Parameters of the newest request the test server received for this operation; last throws
     * when there was none.
     */
    private fun lastRequest(operation: String) = server.requests.last { it.first == operation }.second

    @Test
    fun coachesShowSortedByLastNameWithTheirTitlesAndARowOpensTheCoachsPage() {
        open("Coaches")
        assertEquals(mapOf("leagueCode" to "NTH", "teamCode" to "LIO", "personType" to "coach"), lastRequest("persons"))
        // The expected order sorts by surname, which differs from the order the first names would
        // give.
        assertTrue(screen, screen.contains("list alliance_listview:\n  - Victor Adams | Defensive coordinator |\n" +
            "  - Harold Jennings | Head coach |\n  - Mia Torres | Offensive coordinator |\n"))
        host.tap("Victor Adams")
        assertTrue(host.top is ComponentToolbarActivity)
        // The detail request adds the tapped row's id to the same league, team and personType
        // values.
        assertEquals(mapOf("leagueCode" to "NTH", "teamCode" to "LIO", "id" to "co3", "personType" to "coach"), lastRequest("person"))
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun cheerleadersShowInATwoColumnGridInTheNameColourAndACardOpensThePersonsPage() {
        (server.data["marketing_card_groups"] as MutableList<Any?>).add(mapOf("id" to "mg1", "order" to 0, "position" to 0,
            "component_lookup_key" to "cheerleader_listing", "cardType" to "MarketingSlider16x9",
            "marketingCards" to mapOf("items" to listOf(mapOf("id" to "mc1", "order" to 0, "imageUrl" to "http://127.0.0.1:4001/images/sponsor.png")))))
        open("Cheerleaders")
        assertEquals("cheerleader", lastRequest("persons")["personType"])
        val grid = host.top!!.findViewById<RecyclerView>(R.id.alliance_listview)
        val layout = grid.layoutManager as GridLayoutManager
        // the card group spans both columns, each cheerleader one
        assertEquals(listOf(2, 1, 1, 1, 1, 1), (0 until grid.adapter!!.itemCount).map { layout.spanSizeLookup.getSpanSize(it) })
        assertEquals(2, layout.spanCount)
        assertTrue(screen, screen.contains("  - Chloe Baker |\n  - Ava Chen |\n  - Erin Lowe |\n"))
        // Searches every attached child, because the row holding the name is not known by its
        // position.
        val name = (0 until grid.childCount).firstNotNullOf { grid.getChildAt(it).findViewWithText("Ava Chen") }
        assertEquals(0xFF1B3A6B.toInt(), name.currentTextColor)

        host.tap("Ava Chen")
        assertTrue(host.top is ComponentToolbarActivity)
        assertEquals(mapOf("leagueCode" to "NTH", "teamCode" to "LIO", "id" to "ch2", "personType" to "cheerleader"), lastRequest("person"))
    }

    @Test
    fun withoutAPersonTypeThePersonsPageAsksNothingAndShowsTheErrorToast() {
        // Removes person_type from the detail component before launch, so the page has no type to
        // ask with.
        configurations("cheerleader_detail").remove("person_type")
        open("Cheerleaders")
        host.tap("Ava Chen")
        assertTrue(host.top is ComponentToolbarActivity)
        assertEquals(host.app.getString(R.string.content_request_failed), ShadowToast.getTextOfLatestToast())
        // Beyond the toast, no person request reached the server at all.
        assertFalse(server.requests.any { it.first == "person" })
    }

    /**
     * Returns the first view findViewsWithText reports, or null when there is none or it is not a
     * TextView.
     */
    private fun android.view.View.findViewWithText(text: String): TextView? {
        val found = ArrayList<android.view.View>()
        findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        return found.firstOrNull() as? TextView
    }
}
