/*
 * Binds a configuration item and the shared ConfigViewModel to a row's data-binding layout, so row
 * expressions can reach the view model.
 */
package com.vallavel.alliance.ui.adapters.viewholders

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.vallavel.alliance.core.BR
import com.vallavel.alliance.data.viewmodel.ConfigViewModel

class ConfigBindingViewHolder<T>(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: T, viewModel: ConfigViewModel) {
        binding.setVariable(BR.configItem, item)
        binding.setVariable(BR.configViewModel, viewModel)
        // Applies both variables now, before the row is laid out.
        binding.executePendingBindings()
    }
}
