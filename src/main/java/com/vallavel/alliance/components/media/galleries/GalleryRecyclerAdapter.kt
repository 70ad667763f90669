/*
 * Shows a gallery's photos as a grid, each cell with one layout, and hands the content view model
 * to the base adapter. DiffUtil matches cells by content id.
 */
package com.vallavel.alliance.components.media.galleries

import androidx.recyclerview.widget.DiffUtil
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.viewmodel.ContentViewModel
import com.vallavel.alliance.ui.adapters.DataBindingAdapter

/**
 * The photo grid of a gallery.
 */
class GalleryRecyclerAdapter(viewModel: ContentViewModel) : DataBindingAdapter<Any>(DiffCallback()) {

    init {
        mContentViewModel = viewModel
    }

    /**
     * Every position uses the grid cell layout.
     */
    override fun getItemViewType(position: Int): Int = R.layout.grid_item_gallery

    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is IContent && newItem is IContent && oldItem.id == newItem.id

        /**
         * Contents count as unchanged only for the same instance, so any new object is bound
         * again.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem
    }
}
