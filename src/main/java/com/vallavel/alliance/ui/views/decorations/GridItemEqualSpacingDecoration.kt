/*
 * Gives grid items equal spacing. Each item's left and right offsets are split by column so that
 * adjacent offsets add up to one spacing. Only the first row gets a top offset. The Builder
 * resolves the spacing from a dimension resource.
 */
package com.vallavel.alliance.ui.views.decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces grid items so that every gap, the outer edges included, is the same size. Items spanning
 * several columns are spaced like the columns they cover.
 */
class GridItemEqualSpacingDecoration private constructor(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager as? GridLayoutManager
        // Without a GridLayoutManager the list is treated as one column whose row is the position.
        val spanCount = layoutManager?.spanCount ?: 1
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val column = params?.spanIndex ?: 0
        val span = params?.spanSize ?: spanCount
        val row = layoutManager?.spanSizeLookup?.getSpanGroupIndex(position, spanCount) ?: position

        // For example, with spacing 12 and 3 columns: column 0 gets left 12 and right 4, column 1
        // gets 8 and 8, and column 2 gets 4 and 12. Inner gaps are 4+8=12. Integer division can
        // lose a pixel when spacing is not a multiple of spanCount.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + span) * spacing / spanCount
        // Rows after the first get their top space from the bottom offset of the row above.
        outRect.top = if (row == 0) spacing else 0
        outRect.bottom = spacing
    }

    class Builder(private val context: Context?) {
        private var spacing = 0

        fun setSizeResId(@DimenRes sizeResId: Int): Builder {
            // A null context leaves the spacing at 0.
            spacing = context?.resources?.getDimensionPixelSize(sizeResId) ?: 0
            return this
        }

        fun build() = GridItemEqualSpacingDecoration(spacing)
    }
}
