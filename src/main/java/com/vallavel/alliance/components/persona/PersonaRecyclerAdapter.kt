/*
 * Shows the persona switcher rows with one layout and hands the selector view model to the base
 * config adapter. DiffUtil matches rows by lookup key and compares only the displayed fields.
 */
package com.vallavel.alliance.components.persona

import androidx.recyclerview.widget.DiffUtil
import com.vallavel.alliance.core.R
import com.vallavel.alliance.ui.adapters.ConfigBindingAdapter

/**
 * The persona switcher row of the navigation drawer.
 */
class PersonaRecyclerAdapter(personaSelectorViewModel: PersonaSelectorViewModel) : ConfigBindingAdapter<Any>(
    DiffCallback()
) {
    init {
        configViewModel = personaSelectorViewModel
    }

    /**
     * Every position uses the persona selector layout.
     */
    override fun getItemViewType(position: Int): Int = R.layout.list_item_persona_selector

    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is PersonaItem && newItem is PersonaItem && oldItem.lookupKey == newItem.lookupKey

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is PersonaItem && newItem is PersonaItem &&
                oldItem.isSelected == newItem.isSelected && oldItem.logo == newItem.logo &&
                oldItem.displayName == newItem.displayName
    }
}
