/*
 * Recycler adapter for mixed media-detail lists. It picks a layout for each item by its type, and
 * DiffCallback decides which rows DiffUtil may keep when a new list is submitted. The view model
 * passed to the constructor is stored in the base class's mContentViewModel.
 */
package com.vallavel.alliance.components.media

import androidx.recyclerview.widget.DiffUtil
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.ui.adapters.DataBindingAdapter
import com.vallavel.alliance.ui.util.ListUtil
import com.vallavel.alliance.ui.views.ads.Ad

class MediaDetailRecyclerAdapter(viewModel:MediaViewModel) : DataBindingAdapter<Any>(DiffCallback()) {

    init {
        mContentViewModel = viewModel
    }

    /**
     * Layout resource ids double as view types. Any item that is not an Ad, a String header, a
     * MarketingCard or a MarketingCardGroup is drawn with the media detail layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when(item) {
            is Ad -> R.layout.list_item_ad
            is String -> R.layout.list_item_header
            is MarketingCard -> R.layout.list_item_marketing_card
            is MarketingCardGroup -> layoutForMarketingCardGroup(item)
            else -> R.layout.list_item_media_detail
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Marketing card groups are compared with the ListUtil check and IContent items by id. Any
         * other pair, such as two equal header Strings, never counts as the same item, so DiffUtil
         * treats it as removed and inserted.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if(oldItem is MarketingCardGroup && newItem is MarketingCardGroup) {
                // If this is MarketingCardGroup we need to test if the cards are different
                return ListUtil.areMarketingCardGroupsTheSameView(oldItem, newItem)
            } else if(oldItem is IContent && newItem is IContent) {
                return oldItem.id == newItem.id
            } else {
                return false
            }
        }

        /**
         * Only marketing card groups can report equal contents. Every other item, even one with a
         * matching id, is treated as changed and is rebound on each submit.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem is MarketingCardGroup &&
                   newItem is MarketingCardGroup &&
                   ListUtil.areMarketingCardGroupsTheSameView(oldItem, newItem)
        }
    }
}
