/*
 * Lists recovery items with one row layout; DiffUtil treats items with equal keys as the same row
 * and rebinds it only when the title or deeplink changed.
 */
package com.vallavel.alliance.sys.recovery

import androidx.recyclerview.widget.DiffUtil
import com.vallavel.alliance.core.R

/**
 * The recovery screen's list of items.
 */
class RecoveryBindingAdapter : RecoveryBaseAdapter<RecoveryItem>(DiffCallback()) {

    /**
     * The layout id serves as the single view type.
     */
    override fun getItemViewType(position: Int): Int = R.layout.list_item_recovery_sdk

    class DiffCallback : DiffUtil.ItemCallback<RecoveryItem>() {
        override fun areItemsTheSame(oldItem: RecoveryItem, newItem: RecoveryItem): Boolean =
            oldItem.key == newItem.key

        override fun areContentsTheSame(oldItem: RecoveryItem, newItem: RecoveryItem): Boolean =
            oldItem.title == newItem.title && oldItem.deeplink == newItem.deeplink
    }
}
