/*
 * Returns the grid_item_cheerleader layout for Person items, so the roster fragment's span lookup
 * gives them one column. Every other item keeps the view type chosen by ContentRecyclerAdapter.
 */
package com.vallavel.alliance.components.cheerleaders

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.Person
import com.vallavel.alliance.ui.adapters.ContentRecyclerAdapter

class CheerleaderRosterRecyclerAdapter(viewModel: CheerleaderRosterViewModel) : ContentRecyclerAdapter(viewModel) {

    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)) {
            is Person -> R.layout.grid_item_cheerleader
            else -> super.getItemViewType(position)
        }
    }
}
