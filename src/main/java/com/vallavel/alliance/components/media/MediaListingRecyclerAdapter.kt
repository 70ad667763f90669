/*
 * Adapter that turns a mixed list of headers, media, marketing cards, card groups and ads into
 * RecyclerView rows. Each item's runtime type picks its layout, and DiffCallback decides which
 * rows are kept across list updates and which are rebound.
 */
package com.vallavel.alliance.components.media

import androidx.recyclerview.widget.DiffUtil
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.ui.adapters.DataBindingAdapter
import com.vallavel.alliance.ui.util.ListUtil
import com.vallavel.alliance.ui.views.ads.Ad

/**
 * The view model passed in is stored in the inherited mContentViewModel when the adapter is
 * created.
 */
open class MediaListingRecyclerAdapter(viewModel: ContentViewModel) :
    DataBindingAdapter<Any>(DiffCallback()) {

    init {
        mContentViewModel = viewModel
    }

    /**
     * A MarketingCardGroup picks its layout through layoutForMarketingCardGroup. Any type not
     * listed falls back to the plain content layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is String -> R.layout.list_item_header
            is Media -> R.layout.list_item_content
            is MarketingCard -> R.layout.list_item_marketing_card
            is MarketingCardGroup -> layoutForMarketingCardGroup(item)
            is Ad -> R.layout.list_item_ad
            else -> R.layout.list_item_content
        }
    }

    /**
     * Two items count as the same row only if both are MarketingCardGroups or both are IContent.
     * Any other pairing, such as two header strings, is never matched.
     */
    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is MarketingCardGroup && newItem is MarketingCardGroup) {
                ListUtil.areMarketingCardGroupsTheSameView(oldItem, newItem)
            } else if (oldItem is IContent && newItem is IContent) {
                // IContent items match on id alone, so an edited item with the same id keeps its
                // row.
                return oldItem.id == newItem.id
            } else {
                return false
            }
        }

        /**
         * Only MarketingCardGroups can report unchanged contents. Every other matched pair returns
         * false, so DiffUtil always rebinds it.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is MarketingCardGroup && newItem is MarketingCardGroup) {
                ListUtil.areMarketingCardGroupsTheSameView(oldItem, newItem)
            } else {
                // Other types don't need extra view specific equality check
                false
            }
        }
    }
}
