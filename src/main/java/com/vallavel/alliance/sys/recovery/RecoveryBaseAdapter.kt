/*
 * Adapts a diffed list of recovery items into data-binding views: each holder wraps a binding
 * inflated from the item's view type, and binding a position hands that item to its holder.
 */
package com.vallavel.alliance.sys.recovery

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * Recycler view adapter for UI items for recovery.
 */
abstract class RecoveryBaseAdapter<T : Any>(itemCallback: DiffUtil.ItemCallback<T>): ListAdapter<T, RecoveryBindingViewHolder<T>>(itemCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecoveryBindingViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is passed to the inflater as the layout resource id, so getItemViewType
        // must return a layout id for each item.
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, viewType, parent, false)
        return RecoveryBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecoveryBindingViewHolder<T>, position: Int) {
        holder.bind(getItem(position))
    }
}
