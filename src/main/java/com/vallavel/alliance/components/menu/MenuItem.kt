/*
 * Wraps one MenuTreeItem as a row of the menu list. It copies the id, name, icon and deep link,
 * and adds UI state: an open-submenu flag, the owning AllianceMenu, child items, depth, and a
 * bit-flag word for checked, visible and enabled. AllianceMenu reads isVisible and submenuOpen
 * when flattening the tree, and the view model uses hasSubmenu and link on clicks. Instances can
 * only be made through fromMenuTreeItem.
 */
package com.vallavel.alliance.components.menu

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.util.DesignUtils
import com.vallavel.alliance.ui.util.ContentDescriptionHelper
import java.util.LinkedList

class MenuItem private constructor(
    gid: String,
    menuTreeItem: MenuTreeItem,
    showIcons: Boolean,
    treeDepth: Int
) {
    /**
     * AllianceMenu sets this to true when the id is recorded as open, and resets it to false only
     * when the item is pressed while open.
     */
    var submenuOpen: Boolean = false
    var isSeparator = false
    var menu: AllianceMenu? = null


    private var item: MenuTreeItem = menuTreeItem
    private var groupId: String = gid
    var submenu: List<MenuItem> = LinkedList()

    val id: String = item.id
    val displayName: String = item.displayName
    val iconIdentifier: String = item.iconIdentifier
    val link: String = item.deepLink

    var depth: Int = treeDepth

    /**
     * Group id "-1", compared ignoring case, marks a top-level item; any other id puts the item in
     * a group, which changes its background.
     */
    val isInGroup: Boolean = !groupId.equals("-1", ignoreCase = true)

    var shouldShowIcon = showIcons

    val isSubmenuOpened: Boolean
        get() = submenuOpen

    fun hasSubmenu(): Boolean {
        return submenu.isNotEmpty()
    }

    /**
     * New items start checkable, enabled, visible (HIDDEN clear) and unchecked: 1 or 8 gives 9.
     */
    private var flags = CHECKABLE or ENABLED

    var isChecked: Boolean
        get() = (flags and CHECKED) == CHECKED
        set(checked) {
            // CHECKED is cleared before being OR-ed back, so the setter works in both directions;
            // for example, flags 11 set to false become 9.
            flags = flags and CHECKED.inv()
            flags = flags or (if (checked) CHECKED else 0)
        }

    var isVisible: Boolean
        get() = (flags and HIDDEN) == 0
        set(shown) {
            // Visibility is stored inverted: the HIDDEN bit is set only when shown is false, so
            // the default flags read as visible.
            flags = flags and HIDDEN.inv()
            flags = flags or (if (shown) 0 else HIDDEN)
        }

    var isEnabled: Boolean
        get() = (flags and ENABLED) != 0
        set(enabled) {
            this.flags = if (enabled) flags or ENABLED else flags and
                    ENABLED.inv()
        }

    val isSubmenu:Boolean
        get() {
            return submenu.isNotEmpty()
        }

    /**
     * Ungrouped rows are transparent; grouped rows lighten on a dark persona_menu list background
     * and darken on a light one.
     */
    val backgroundColor: Int
        get() = if (!isInGroup)
            android.R.color.transparent
        else
            if (DesignUtils.isColorDark(ColorProvider.getColor("persona_menu.list_background_color")))
                R.color.submenu_background_lighten
            else
                R.color.submenu_background_darken

    fun getAccessibilityText() : String {
        var accessibilityText = ""
        accessibilityText += ContentDescriptionHelper.getTraitedLabel(item.displayName)
        // State text depends on the tree item's hasSubMenu but uses this row's open flag, and it
        // is appended directly after the traited label, as expanded. or collapsed.
        if (item.hasSubMenu) {
            accessibilityText += if (isSubmenuOpened)
                "${LanguageProvider.getString(R.string.expanded)}."
            else
                "${LanguageProvider.getString(R.string.collapsed)}."
        }
        return accessibilityText
    }

    companion object {

        private const val CHECKABLE = 1
        private const val CHECKED = 2
        private const val HIDDEN = 4
        private const val ENABLED = 8

        /**
         * Main method for creating the MenuItem, takes an MenuTreeItem for the configuration data
         * @param gid String ID of the group that the MenuItem belongs to
         * @param menuTreeItem Item from the JSON configuration data to get the details required to build the item
         * @return a new menu item
         */
        @JvmStatic
        fun fromMenuTreeItem(gid: String, menuTreeItem: MenuTreeItem, showIcons: Boolean = false, depth: Int = 0): MenuItem {
            return MenuItem(gid, menuTreeItem, showIcons, depth)
        }
    }
}
