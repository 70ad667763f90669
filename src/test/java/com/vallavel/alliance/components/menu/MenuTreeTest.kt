/*
 * Builds a fixed tree with item(): a news entry with two children, an outside https link, and an
 * open_webview link carrying component_lookup_key. The tests check MenuUtil.buildMenu grouping,
 * AllianceMenu's submenu toggle across setItems, and the host list and host positions MenuUtil
 * flattens from the tree.
 */
package com.vallavel.alliance.components.menu

import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.util.MenuUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The drawer menu tree: building, submenu toggling, and the hosts and positions flattened from it. */
@RunWith(RobolectricTestRunner::class)
class MenuTreeTest {
    /**
     * Only items given children get hasSubMenu and subMenuItems; leaves keep the defaults.
     * displayName copies id so rows can be asserted by id.
     */
    private fun item(id: String, link: String, vararg children: MenuTreeItem) = MenuTreeItem().apply {
        this.id = id
        displayName = id
        deepLink = link
        if (children.isNotEmpty()) {
            hasSubMenu = true
            subMenuItems = children.toList()
        }
    }

    private val tree = listOf(
        item("home", "client-app://generic_message"),
        item("news", "client-app://news", item("headlines", "client-app://article_listing?tag=top"), item("videos", "client-app://video_listing")),
        item("shop", "https://shop.example"),
        item("web", "client-app://open_webview?link=https%3A%2F%2Fexample.com&component_lookup_key=stats"),
    )

    /**
     * buildMenu runs anew on each call, so the reload below hands setItems a newly built list.
     */
    private fun built() = tree.map { MenuUtil.buildMenu(it) }

    @Test
    fun childrenAreGroupedUnderTheirParentOneLevelDeeper() {
        val news = built()[1]
        assertFalse(news.isInGroup)
        assertEquals(listOf(1, 1), news.submenu.map { it.depth })
        assertTrue(news.submenu.all { it.isInGroup } && news.hasSubmenu() && !news.submenu[0].hasSubmenu())
    }

    @Test
    fun aSubmenuOpensUnderItsParentClosesAgainAndStaysOpenAcrossAReload() {
        val menu = AllianceMenu()
        menu.setItems(built())
        val news = menu.adapterItems[1]
        // Pressing news inserts its two children right after it, for six rows.
        menu.onItemPressed(news)
        assertEquals(listOf("home", "news", "headlines", "videos", "shop", "web"), menu.adapterItems.map { it.id })
        assertTrue(news.isSubmenuOpened)

        // the drawer rebuilds its items on each resume; the open submenu is kept by id
        menu.setItems(built())
        val reloaded = menu.adapterItems
        assertEquals(6, reloaded.size)
        // The reload still shows six rows, so the open state was kept. Pressing news again closes
        // it, leaving four.
        menu.onItemPressed(reloaded[1])
        assertEquals(listOf("home", "news", "shop", "web"), menu.adapterItems.map { it.id })

        // a leaf press changes nothing
        menu.onItemPressed(menu.adapterItems[0])
        assertEquals(4, menu.adapterItems.size)
    }

    @Test
    fun hostsAreFlattenedInMenuOrderWithSubmenuLinksAndWithoutOutsideLinks() {
        // A parent with a submenu adds its host and then, like each child, its host followed by
        // its full deep link. The https shop item adds nothing, and the open_webview item adds its
        // component_lookup_key.
        val menu = com.vallavel.alliance.data.models.configuration.Menu().apply { menuItems = tree }
        assertEquals(
            listOf("generic_message", "news", "news", "client-app://news", "article_listing", "client-app://article_listing?tag=top",
                "video_listing", "client-app://video_listing", "stats"),
            MenuUtil.flattenMenuHosts(menu)
        )
    }

    @Test
    fun tabPositionsCountTheFlattenedHostsAndARepeatedHostKeepsItsLast() {
        val tabs = listOf(
            item("a", "client-app://roster"), item("b", "client-app://open_webview?link=https%3A%2F%2Fstats.example"),
            item("c", "client-app://team_schedule"), item("d", "client-app://roster?position=2")
        )
        // roster appears at positions 0 and 3 and keeps 3. The open_webview item maps to its
        // decoded link at 1, and team_schedule maps to 2.
        assertEquals(mapOf("roster" to 3, "https://stats.example" to 1, "team_schedule" to 2), MenuUtil.getHostsPositionMap(tabs))
    }
}
