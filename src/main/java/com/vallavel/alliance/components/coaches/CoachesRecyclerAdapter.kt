/*
 * Returns the list_item_person row layout for Person items. Other items keep
 * ContentRecyclerAdapter's default view type.
 */
package com.vallavel.alliance.components.coaches

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.Person
import com.vallavel.alliance.ui.adapters.ContentRecyclerAdapter

class CoachesRecyclerAdapter(viewModel: CoachesViewModel) : ContentRecyclerAdapter(viewModel) {

    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)) {
            is Person -> R.layout.list_item_person
            else -> super.getItemViewType(position)
        }
    }
}
