/*
 * Turns configured menu trees into MenuItem trees and flattens their deep links into host strings.
 * Webview links resolve to their lookup key, then link parameter, then the whole uri; links with
 * the internal scheme resolve to their host; all other links give an empty string, and empty
 * strings are dropped at the end of each flatten. getHostsPositionMap indexes that flattened list
 * for position lookups.
 */
package com.vallavel.alliance.sys.util

import android.net.Uri

import com.vallavel.alliance.components.menu.MenuItem
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Menu
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.providers.ResourceProvider

import java.net.URISyntaxException

object MenuUtil {

    fun buildMenu(menuItem: MenuTreeItem, gId: String = "-1", depth: Int = 0, shouldShowIcons: Boolean = false): MenuItem {
        val item = MenuItem.fromMenuTreeItem(gId, menuItem, shouldShowIcons, depth)
        // Children receive the parent's id and the built item's depth plus one, recursing until a
        // node has no submenu items.
        item.submenu = menuItem.subMenuItems.map { buildMenu(it, menuItem.id, item.depth + 1, shouldShowIcons) }.toMutableList()
        return item
    }

    // add hosts for each menu item and each submenu
    fun flattenMenuHosts(menu: Menu): List<String> {
        // A top-level item with a submenu contributes its host twice: once here and again from
        // getSubmenuDeeplinks, which also adds the raw deep link. E.g. an internal-scheme link
        // with host "home" and one child gives "home", "home", the full link, then the child's
        // host and link.
        return menu.menuItems.fold(mutableListOf<String>()) { acc, tree ->
            if (isWebview(tree.deepLink)) {
                acc.add(getWebviewHost(tree.deepLink))
            } else {
                acc.add(getHost(tree.deepLink))
            }
            if (tree.hasSubMenu) {
                acc.addAll(getSubmenuDeeplinks(tree))
            }
            acc
        }.apply {
            // Removes the empty results produced for links that are neither webview nor
            // internal-scheme.
            removeAll { it == "" }
        }
    }

    /**
     * Same walk as flattenMenuHosts, over a plain list of items instead of a Menu.
     */
    fun flattenNavigationHosts(menuItems: List<MenuTreeItem>): List<String> {
        return menuItems.fold(mutableListOf<String>()) { acc, tree ->
            if (isWebview(tree.deepLink)) {
                acc.add(getWebviewHost(tree.deepLink))
            } else {
                acc.add(getHost(tree.deepLink))
            }
            if (tree.hasSubMenu) {
                acc.addAll(getSubmenuDeeplinks(tree))
            }
            acc
        }.apply {
            removeAll { it == "" }
        }
    }

    fun getHostsPositionMap(menuItems: List<MenuTreeItem>): Map<String, Int> {
        // Indices are positions after empty strings are removed; a repeated host keeps its last
        // index, since later entries overwrite earlier ones.
        return flattenNavigationHosts(menuItems).withIndex().associate { it.value to it.index }
    }

    private fun getSubmenuDeeplinks(menuItem: MenuTreeItem): MutableList<String> {
        val deeplinks = mutableListOf<String>()
        if (isWebview(menuItem.deepLink)) {
            deeplinks.add(getWebviewHost(menuItem.deepLink))
        } else {
            deeplinks.add(getHost(menuItem.deepLink))
        }
        // The full deep link is added alongside its host, so the result mixes hosts and complete
        // links.
        deeplinks.add(menuItem.deepLink)

        menuItem.subMenuItems
            .flatMap { getSubmenuDeeplinks(it) }
            .forEach { deeplinks.add(it) }
        return deeplinks
    }

    /**
     * Substring match anywhere in the link, not only in the scheme or host.
     */
    private fun isWebview(deepLink: String) =
        deepLink.contains("open_webview") || deepLink.contains("open_alliance_webview")

    fun getWebviewHost(deeplink: String) =
        try {
            getWebviewHost(Uri.parse(deeplink))
        } catch (e: URISyntaxException) {
            ""
        }

    /**
     * Falls back in order: lookup key parameter, then link parameter, then the whole uri string.
     */
    fun getWebviewHost(uri: Uri) =
        uri.getQueryParameter("component_lookup_key")
            ?: uri.getQueryParameter("link")
            ?: uri.toString()

    private fun getHost(deepLink: String): String {
        return try {
            val uri = Uri.parse(deepLink)
            // Case-sensitive comparison; a link with no scheme compares false and yields an empty
            // string.
            if (uri.scheme.equals(ResourceProvider.getString(R.string.ALLIANCE_INTERNAL_URL_SCHEME))) {
                uri.host.orEmpty()
            } else {
                ""
            }
        } catch (e: URISyntaxException) {
            ""
        }
    }
}
