package com.vallavel.alliance.ui.util.listhelpers

import android.view.View
import com.vallavel.alliance.components.menu.MenuItem

object MenuListHelper {

    /**
     * Gets the visibility state for the visual indicator in a menu list item
     */
    @JvmStatic
    fun iconVisibilityState(menuItem: MenuItem): Int {
        // A grouped item with an icon is INVISIBLE, so it keeps its layout space. An ungrouped
        // item shows the icon, and an item without one is GONE.
        return if (menuItem.shouldShowIcon && menuItem.isInGroup) {
            View.INVISIBLE
        } else {
            if (menuItem.shouldShowIcon && !menuItem.isInGroup) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }


}
