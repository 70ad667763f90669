/*
 * Base list adapter that inflates a data-bound layout from each view type and binds each item with
 * an optional content view model. It also maps a marketing card group to one of four layouts.
 */
package com.vallavel.alliance.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.vallavel.alliance.constants.MarketingViewType
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.ui.adapters.viewholders.DataBindingViewHolder
import com.vallavel.alliance.ui.util.listhelpers.MarketingCardHelper

/**
 * Base adapter that binds list items with a [ContentViewModel]
 */
abstract class DataBindingAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>)
    : ListAdapter<T, DataBindingViewHolder<T>>(diffCallback) {

    var isUserVisible: Boolean = false
    /**
     * It may stay unset, in which case rows are bound with null.
     */
    lateinit var mContentViewModel: ContentViewModel

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<T> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )

        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<T>, position: Int) {
        // The isInitialized check avoids the exception from reading an unset lateinit.
        holder.bind(getItem(position), if (::mContentViewModel.isInitialized) mContentViewModel else null)
    }

    fun layoutForMarketingCardGroup(item: MarketingCardGroup) : Int {
        // Picks the marketing layout from the group's display settings
        return when {
            MarketingCardHelper.forceMultipleCardDisplay(item) && item.showAsCard -> R.layout.list_item_marketing_card_group_card
            MarketingCardHelper.forceMultipleCardDisplay(item) -> R.layout.list_item_marketing_card_group
            item.displayType == MarketingViewType.SINGLE && item.hasVideoCards -> R.layout.list_item_marketing_card_video
            else -> R.layout.list_item_marketing_card
        }
    }
}
