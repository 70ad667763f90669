/*
 * Models one entry of a menu tree, built by box from either a menu item fragment or a navigation
 * item fragment. Top-level items read their fields from a MenuItemFragment and use defaults where
 * values are missing. loadSubMenuItems builds their sub entries only one level deep and marks each
 * as a sub item that has no sub menu of its own. Helpers turn the deep link into a Uri and expand
 * escaped line breaks in the label.
 */
package com.vallavel.alliance.data.models.configuration

import android.net.Uri
import com.vallavel.alliance.config.fragment.MenuFragment
import com.vallavel.alliance.config.fragment.MenuItemFragment
import com.vallavel.alliance.config.fragment.NavigationFragment
import kotlin.jvm.JvmStatic

class MenuTreeItem {
    var id = "-1"
    var displayName = ""
    var deepLink = ""
    var iconIdentifier = ""
    var hasSubMenu = false
    var isSubMenuItem = false
    var subMenuItems: List<MenuTreeItem> = ArrayList()

    var position = 0
    var isCheckable = false
    var imageIsAnimated = false
    var iconIsLarge = false

    fun deepLinkUri(): Uri {
        return Uri.parse(deepLink)
    }

    // Turns escaped "\n" sequences into real line breaks
    val splitDisplayName: String
        get() {
            // A label stored as Pay, backslash, n, Bills comes back as Pay and Bills on separate
            // lines, and a label without that sequence is returned unchanged.
            if (displayName.contains("\\n")) {
                return displayName.replace("\\n", "\n")
            }
            return displayName
        }

    companion object {
        @JvmStatic
        fun box(pItem: Any?): MenuTreeItem? {
            val menuItemFragment = getFragmentFromItem(mItem = pItem)
            if (menuItemFragment != null) {
                val menu = MenuTreeItem()
                menu.id = menuItemFragment.id ?: "-1"
                menu.deepLink = menuItemFragment.deep_link ?: ""
                menu.displayName = menuItemFragment.label ?: ""
                menu.iconIdentifier = menuItemFragment.icon_identifier ?: ""
                menu.iconIsLarge = menuItemFragment.icon_is_large ?: false
                // A missing position becomes 100, not the field default of 0.
                menu.position = menuItemFragment.position ?: 100
                // The match is case-sensitive: an identifier containing "animated" sets the flag,
                // and a missing identifier leaves it false.
                menu.imageIsAnimated = menuItemFragment.icon_identifier?.contains("animated") ?: false
                // Any non-null sub menu list sets hasSubMenu to true, even an empty one.
                menuItemFragment.sub_menu_items?.let {
                    menu.hasSubMenu = true
                    menu.subMenuItems = loadSubMenuItems(it)
                }
                return menu
            }
            return null
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): MenuItemFragment? {
            when {
                mItem is MenuFragment.Menu_item -> {
                    return mItem.menuItemFragment
                }
                mItem is NavigationFragment.Menu_item -> {
                    return mItem.menuItemFragment
                }
                else -> {
                    return null
                }
            }
        }

        @JvmStatic
        private fun loadSubMenuItems(items: List<MenuItemFragment.Sub_menu_item?>): List<MenuTreeItem> {
            // Null entries are skipped, and imageIsAnimated is never set here, so it stays false
            // for sub items.
            return items.mapNotNull {
                if (it == null) return@mapNotNull null

                MenuTreeItem().apply {
                    id = it.id ?: "-1"
                    displayName = it.label ?: ""
                    deepLink = it.deep_link ?: ""
                    hasSubMenu = false
                    isSubMenuItem = true
                    position = it.position ?: 100
                    iconIdentifier = it.icon_identifier ?: ""
                    iconIsLarge = it.icon_is_large ?: false
                }
            }
        }
    }
}
