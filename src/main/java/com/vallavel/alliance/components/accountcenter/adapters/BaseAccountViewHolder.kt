/*
 * Common base for account-center row holders; the binding's root view becomes the row view.
 */
package com.vallavel.alliance.components.accountcenter.adapters

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.vallavel.alliance.components.accountcenter.AccountCenterViewModel

abstract class BaseAccountViewHolder(binding : ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Called on each bind with any list item and the shared view model.
     */
    abstract fun bind(item : Any, viewModel: AccountCenterViewModel)
}
