/*
 * Binds an item, and optionally a ContentViewModel, to a RecyclerView row's data-binding layout;
 * subclasses may override bind.
 */
package com.vallavel.alliance.ui.adapters.viewholders

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.vallavel.alliance.core.BR
import com.vallavel.alliance.data.viewmodel.ContentViewModel

open class DataBindingViewHolder<T>(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    open fun bind(item: T, viewModel: ContentViewModel? = null) {
        binding.setVariable(BR.item, item)
        // With a null viewModel, the vm variable keeps its earlier value, possibly from a
        // previously bound item.
        viewModel?.let { binding.setVariable(BR.vm, it) }
        binding.executePendingBindings()
    }

}
