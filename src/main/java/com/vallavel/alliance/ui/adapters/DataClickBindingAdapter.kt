/*
 * Inflates a data-bound layout from each view type and binds every row with its item plus one
 * shared extra object. The extra object is held by the adapter and given to every row on the next
 * bind.
 */
package com.vallavel.alliance.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.vallavel.alliance.ui.adapters.viewholders.ClickBindingViewHolder

/**
 * Small Data binding adapter which allows a user to click on a Data Binding item
 */
abstract class DataClickBindingAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>)
    : ListAdapter<T, ClickBindingViewHolder<T>>(diffCallback) {

    /**
     * It starts as null, and that null is passed to bind until setExtraItem is called.
     */
    var mExtraItem: Any? = null

    /**
     * The setter only stores the value. Rows already on screen keep the old extra until they are
     * bound again.
     */
    open fun setExtraItem(item: Any?) {
        mExtraItem = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClickBindingViewHolder<T> {
        // The view type is used directly as the layout resource id to inflate.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )

        return ClickBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ClickBindingViewHolder<T>, position: Int) {
        holder.bind(getItem(position), mExtraItem)
    }
}
