/*
 * Builds a menu model from a persona menu query result and converts its fragment's items into
 * MenuTreeItem objects. box returns null for anything other than
 * PersonaQuery.GetSinglePersonaMenu, and a missing id becomes an empty string.
 */
package com.vallavel.alliance.data.models.configuration

import com.vallavel.alliance.config.PersonaQuery
import com.vallavel.alliance.config.fragment.MenuFragment
import com.vallavel.alliance.data.util.ConversionUtil
import kotlin.jvm.JvmStatic

class Menu {
    var id = ""
    var menuItems: List<MenuTreeItem> = ArrayList()

    companion object {
        @JvmStatic
        fun box(pItem: Any?): Menu? {
            val menuFragment = getFragmentFromItem(pItem)
            if (menuFragment != null) {
                val menu = Menu()
                menu.id = menuFragment.id ?: ""
                menu.menuItems = getMenuItems(menuFragment.menu_items)
                return menu
            }
            return null
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): MenuFragment? {
            if (mItem is PersonaQuery.GetSinglePersonaMenu) {
                return mItem.menuFragment
            }
            return null
        }

        // Each item passes through ConversionUtil.boxList, and only results that are MenuTreeItem
        // instances are kept, so any other result is dropped and the list can be shorter than the
        // input.
        @JvmStatic
        private fun getMenuItems(menuItems: List<MenuFragment.Menu_item>): List<MenuTreeItem> {
            return ConversionUtil.boxList(menuItems).filterIsInstance<MenuTreeItem>()
        }
    }
}
