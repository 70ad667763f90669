/*
 * Binds a marketing-card row through data binding, setting the item, the card's group when the
 * item is a MarketingCard, and the shared view model.
 */
package com.vallavel.alliance.components.accountcenter.adapters

import androidx.databinding.ViewDataBinding

import com.vallavel.alliance.components.accountcenter.AccountCenterViewModel
import com.vallavel.alliance.core.BR
import com.vallavel.alliance.data.models.content.MarketingCard

class AccountCenterMarketingCardViewHolder(private val binding : ViewDataBinding) : BaseAccountViewHolder(binding) {

    override fun bind(item: Any, viewModel: AccountCenterViewModel) {
        binding.setVariable(BR.item, item)

        // Items of any other type skip the group variable.
        if (item is MarketingCard) {
            binding.setVariable(BR.group, item.group)
        }

        binding.setVariable(BR.viewModel, viewModel)
    }
}
