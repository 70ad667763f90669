/*
 * Binds a menu row by setting the item and the account-center view model; the model goes into
 * configViewModel, not viewModel.
 */
package com.vallavel.alliance.components.accountcenter.adapters

import androidx.databinding.ViewDataBinding

import com.vallavel.alliance.components.accountcenter.AccountCenterViewModel
import com.vallavel.alliance.core.BR

class MiniMenuViewHolder(private val binding : ViewDataBinding) : BaseAccountViewHolder(binding) {
    override fun bind(item: Any, viewModel: AccountCenterViewModel) {

        binding.setVariable(BR.item, item)
        binding.setVariable(BR.configViewModel, viewModel)
    }
}
