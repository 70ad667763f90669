/*
 * Sets the row's item variable and runs the binding at once, so the row shows the item before the
 * next frame.
 */
package com.vallavel.alliance.sys.recovery

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.core.BR

class RecoveryBindingViewHolder<T>(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: T) {
        binding.setVariable(BR.item, item)
        binding.executePendingBindings()
    }
}
