/*
 * Shows a mixed list of menu entries and marketing cards in a RecyclerView. getItemViewType
 * returns a layout resource id for each item. onCreateViewHolder inflates that layout as the
 * binding and picks the matching holder. onBindViewHolder passes the item along with the one
 * shared view model. DiffCallback matches items across list updates by id.
 */
package com.vallavel.alliance.components.accountcenter.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.vallavel.alliance.components.accountcenter.AccountCenterViewModel
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.interfaces.IContent

class MiniMenuRecyclerAdapter(
    viewModel: AccountCenterViewModel
) : ListAdapter<Any, BaseAccountViewHolder>(DiffCallback()) {

    val accountViewModel = viewModel

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAccountViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)

        // viewType is a layout id from getItemViewType, so it is inflated directly; attachToRoot
        // is false because RecyclerView attaches the row itself.
        val binding : ViewDataBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                viewType,
                parent,
                false)

        return getViewHolderForType(binding, viewType)
    }

    override fun onBindViewHolder(holder: BaseAccountViewHolder, position: Int) {

        val item = getItem(position)
        holder.bind(item, accountViewModel)
    }

    private fun getViewHolderForType(binding : ViewDataBinding, viewType : Int) : BaseAccountViewHolder {
        return when (viewType) {
            R.layout.list_item_account_center_menu -> MiniMenuViewHolder(binding)
            R.layout.list_item_account_center_marketing_card -> AccountCenterMarketingCardViewHolder(binding)
            else -> MiniMenuViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // Items of unknown type fall back to the menu layout, so they get a MiniMenuViewHolder.
        return when (item) {
            is MenuTreeItem -> R.layout.list_item_account_center_menu
            is MarketingCard -> R.layout.list_item_account_center_marketing_card
            else -> R.layout.list_item_account_center_menu
        }
    }

    class DiffCallback() : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

            var compareTest = false

            // Cards match on id alone, while menu items also need the same deepLink, so one id
            // with a new link counts as a different item.
            if (oldItem is MarketingCard && newItem is MarketingCard) {
                compareTest = oldItem.id == newItem.id
            } else if (oldItem is MenuTreeItem && newItem is MenuTreeItem ) {
                return oldItem.id == newItem.id && oldItem.deepLink == newItem.deepLink
            } else if (oldItem is IContent && newItem is IContent) {
                compareTest = oldItem.id == newItem.id
            }

            return compareTest
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Always false, so every matching item is rebound on each list submission.
            return false
        }
    }
}
