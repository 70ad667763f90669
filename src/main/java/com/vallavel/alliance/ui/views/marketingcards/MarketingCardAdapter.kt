package com.vallavel.alliance.ui.views.marketingcards

import androidx.recyclerview.widget.DiffUtil
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.ui.adapters.DataClickBindingAdapter

/**
 * The cards of one marketing card group, shown in a pager; the group is bound as the extra item.
 */
class MarketingCardAdapter : DataClickBindingAdapter<MarketingCard>(DiffCallback()) {

    override fun getItemViewType(position: Int): Int = R.layout.list_item_marketing_card_group_item

    class DiffCallback : DiffUtil.ItemCallback<MarketingCard>() {
        override fun areItemsTheSame(oldItem: MarketingCard, newItem: MarketingCard): Boolean = oldItem.id == newItem.id

        // Cards hold no state worth comparing, so a matching card is rebound on every update.
        override fun areContentsTheSame(oldItem: MarketingCard, newItem: MarketingCard): Boolean = false
    }
}
