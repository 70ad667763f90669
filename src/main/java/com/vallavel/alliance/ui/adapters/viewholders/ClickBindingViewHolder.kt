/*
 * Binds a list item and an optional extra object to a RecyclerView row's data-binding layout.
 */
package com.vallavel.alliance.ui.adapters.viewholders

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.vallavel.alliance.core.BR

class ClickBindingViewHolder<T>(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

  fun bind(item: T, extraItem: Any?) {
    binding.setVariable(BR.item, item)
    binding.setVariable(BR.group, extraItem)
    // Applies the new values immediately instead of on the next frame.
    binding.executePendingBindings()
  }

}
