/*
 * Builds a navigation model from a component's navigation fragment and keeps its id, type and menu
 * items. box returns null unless the input is a ComponentFragment.Navigation. A missing type
 * becomes an empty string, while id stays null when absent.
 */
package com.vallavel.alliance.data.models.configuration

import com.vallavel.alliance.config.fragment.ComponentFragment
import com.vallavel.alliance.config.fragment.NavigationFragment
import com.vallavel.alliance.data.util.ConversionUtil
import kotlin.jvm.JvmStatic

class Navigation {
    var id: String? = null
    var navigationType: String = ""
    var menu: List<MenuTreeItem> = mutableListOf()

    companion object {
        @JvmStatic
        fun box(pItem: Any?): Navigation? {
            val componentFragment = getFragmentFromItem(mItem = pItem)
            if (componentFragment != null) {
                val menu = Navigation()
                menu.id = componentFragment.id
                menu.navigationType = componentFragment.type ?: ""
                menu.menu = getMenuItems(componentFragment.menu_items)
                return menu
            }
            return null
        }

        @JvmStatic
        private fun getMenuItems(menuItems: List<NavigationFragment.Menu_item>): List<MenuTreeItem> {
            return ConversionUtil.boxList(menuItems).filterIsInstance<MenuTreeItem>()
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): NavigationFragment? {
            if (mItem is ComponentFragment.Navigation) {
                return mItem.navigationFragment
            }
            return null
        }
    }
}
