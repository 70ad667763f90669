package com.vallavel.alliance.components.menu

import androidx.recyclerview.widget.DiffUtil
import com.vallavel.alliance.core.R
import com.vallavel.alliance.ui.adapters.ConfigBindingAdapter

class MenuRecyclerAdapter(allianceMenuViewModel: AllianceMenuViewModel) : ConfigBindingAdapter<Any>(
    DiffCallback()
) {
    init {
        configViewModel = allianceMenuViewModel
    }

    /**
     * Every row uses the same layout.
     */
    override fun getItemViewType(position: Int): Int = R.layout.list_item_menu

    fun getMenuItem(position: Int): MenuItem? {
        // Returns null for entries that are not MenuItems; an index out of range throws.
        return configViewModel.itemList[position] as? MenuItem
    }

    /**
     * Used to efficiently determine which items have changed so that the recyclerview can use
     * building in animations.
     */
    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Rows count as the same item when both are MenuItems with the same depth and display
         * name; ids are not compared.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem is MenuItem && newItem is MenuItem)
                    && oldItem.depth == newItem.depth
                    && oldItem.displayName == newItem.displayName
        /**
         * Only the display name is compared, so a change in open state alone does not count as a
         * content change.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem is MenuItem && newItem is MenuItem)
                    && oldItem.displayName == newItem.displayName
    }
}
