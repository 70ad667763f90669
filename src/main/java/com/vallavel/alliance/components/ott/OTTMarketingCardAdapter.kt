/*
 * Feeds marketing cards and card groups to a data-binding list, picking each row's layout by item
 * type and telling DiffUtil how to match items between successive lists.
 */
package com.vallavel.alliance.components.ott

import androidx.recyclerview.widget.DiffUtil
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.ui.adapters.DataBindingAdapter
import com.vallavel.alliance.ui.util.ListUtil

class OTTMarketingCardAdapter : DataBindingAdapter<Any>(DiffCallback()) {

    override fun getItemViewType(position: Int): Int {

        // The view type is a layout resource id; anything other than a group, including unknown
        // item types, uses the single card layout.
        return when(val content = getItem(position)) {
            is MarketingCard -> R.layout.list_item_marketing_card
            is MarketingCardGroup -> layoutForMarketingCardGroup(content)
            else -> R.layout.list_item_marketing_card
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Any>() {

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Groups are matched through ListUtil and other IContent items by id; any mixed or
            // unrecognised pair counts as different items.
            return if (oldItem is MarketingCardGroup && newItem is MarketingCardGroup) {
                ListUtil.areMarketingCardGroupsTheSameView(oldItem, newItem)
            } else if (oldItem is IContent && newItem is IContent) {
                oldItem.id == newItem.id
            } else {
                false
            }
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Only two groups can be reported unchanged; every other matching pair is reported as
            // changed and rebound on each update.
            return if (oldItem is MarketingCardGroup && newItem is MarketingCardGroup) {
                ListUtil.areMarketingCardGroupsTheSameView(oldItem, newItem)
            } else {
                false
            }
        }

    }
}
