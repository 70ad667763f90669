package com.vallavel.alliance.components.menu

/**
 * Flattens the menu tree into one list for the adapter, with the children of open submenus placed
 * right after their parent.
 */
class AllianceMenu() {
    private val mAdapterItems = ArrayList<MenuItem>()
    private val mVisibleItems = ArrayList<MenuItem>()
    private var mAllItems: List<MenuItem> = ArrayList()
    private val mOpenSubmenus = ArrayList<String>()

    /**
     * Each read clears and refills the same list instance, so any earlier reference to it changes
     * too.
     */
    val adapterItems: List<MenuItem>
        get() {
            prepareMenuItems()
            return mAdapterItems
        }

    private val visibleItems: List<MenuItem>
        get() {
            mVisibleItems.clear()
            for (item in mAllItems) {
                if (item.isVisible) {
                    mVisibleItems.add(item)
                }
            }
            return mVisibleItems
        }

    fun setItems(items: List<MenuItem>) {
        mAllItems = items
        prepareMenuItems()
    }

    /**
     * Prepares the visible items for use by the adapter including handling of the submenu items
     */
    private fun prepareMenuItems() {
        mAdapterItems.clear()
        val visibleItems = this.visibleItems
        for (item in visibleItems) {
            item.menu = this
            // Open state is restored by id and only ever set to true here and in
            // prepareSubmenuItems; closing happens in onItemPressed.
            if (mOpenSubmenus.contains(item.id)) {
                item.submenuOpen = true
            }
            if (item.isVisible) {
                mAdapterItems.add(item)
                prepareSubmenuItems(item)
            }
        }
    }

    /**
     * Handles the submenu organization that is required for the single level RecyclerView
     *
     * @param item MenuItem parent to display all submenu children
     */
    private fun prepareSubmenuItems(item: MenuItem) {
        val submenu = item.submenu
        if (submenu.isNotEmpty() && item.isSubmenuOpened) {
            for (menuItem in item.submenu) {
                menuItem.menu = this
                if (mOpenSubmenus.contains(menuItem.id)) {
                    menuItem.submenuOpen = true
                }
                if (menuItem.isVisible) {
                    mAdapterItems.add(menuItem)
                }
                prepareSubmenuItems(menuItem)
            }
        }
    }

    fun onItemPressed(item: MenuItem) {
        // Update the open submenus
        if (item.isSubmenu) {
            // Closing clears both the id and the flag. Opening only records the id; for top-level
            // items the flag is set on the next prepareMenuItems.
            if (item.isSubmenuOpened) {
                mOpenSubmenus.remove(item.id)
                item.submenuOpen = false
            } else {
                mOpenSubmenus.add(item.id)
            }
        }
    }
}
