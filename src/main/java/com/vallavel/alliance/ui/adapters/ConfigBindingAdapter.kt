/*
 * Adapters built on this base inflate one data-bound layout per row and bind each list item
 * together with a shared configuration view model. The view type returned for a position is passed
 * straight to DataBindingUtil.inflate as a layout resource, so subclasses have to return layout
 * ids from getItemViewType. The configViewModel property has to be assigned before the first row
 * is bound.
 */
package com.vallavel.alliance.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.vallavel.alliance.data.viewmodel.ConfigViewModel
import com.vallavel.alliance.ui.adapters.viewholders.ConfigBindingViewHolder

/**
 * Adapter with a configuration ViewModel
 */
abstract class ConfigBindingAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>)
    : ListAdapter<T, ConfigBindingViewHolder<T>>(diffCallback) {

    /**
     * Lateinit with no null fallback, so binding a row before this is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configViewModel: ConfigViewModel

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfigBindingViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            viewType,
            parent,
            false
        )

        return ConfigBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ConfigBindingViewHolder<T>, position: Int) {
        // Every row receives the same view model instance next to its own item.
        holder.bind(getItem(position), configViewModel)
    }
}
