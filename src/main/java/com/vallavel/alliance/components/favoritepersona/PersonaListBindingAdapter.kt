/*
 * Lists the personas to pick a favourite from, every row with one layout, and hands the list view
 * model to the base adapter. DiffUtil matches rows by lookup key.
 */
package com.vallavel.alliance.components.favoritepersona

import androidx.recyclerview.widget.DiffUtil
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.ui.adapters.DataBindingAdapter

/**
 * The personas to choose a favourite from.
 */
class PersonaListBindingAdapter(viewModel: PersonaListViewModel) : DataBindingAdapter<Any>(DiffCallback()) {

    init {
        mContentViewModel = viewModel
    }

    /**
     * Every position uses the same layout.
     */
    override fun getItemViewType(position: Int): Int = R.layout.list_item_persona_list

    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is Persona && newItem is Persona && oldItem.lookupKey == newItem.lookupKey

        /**
         * Contents count as unchanged only for the same instance, so any newly built object is
         * bound again.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem
    }
}
