/*
 * Draws horizontal dividers in a RecyclerView. The Builder resolves dimension and colour resources
 * into pixel sizes and colour ints, and build() passes them to the private constructor.
 * getItemOffsets reserves the gap below each item, and onDraw fills that same gap. Both call
 * isMarketing, so an item's size and its colour always come from the same decision. isMarketing
 * only works when the adapter is a ListAdapter whose currentList lines up with adapter positions.
 */
package com.vallavel.alliance.ui.adapters.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup

/**
 * A divider below every row but the last, with its own size and colour below marketing cards.
 */
class AllianceHorizontalDividerItemDecoration private constructor(
    private val rowSize: Int,
    private val marketingSize: Int,
    rowColor: Int,
    marketingColor: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Both paints are created once here rather than on every draw pass.
     */
    private val rowPaint = Paint().apply { color = rowColor }
    private val marketingPaint = Paint().apply { color = marketingColor }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position and the last item, counted by state.itemCount, get no
        // gap.
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
        // For example, with sizes 1px and 8px, a row above a marketing card group gets 8px below
        // it and a plain row gets 1px.
        outRect.bottom = if (isMarketing(parent, position)) marketingSize else rowSize
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) continue
            val marketing = isMarketing(parent, position)
            // Starts below the child's bottom margin and follows translationY, so the divider
            // moves with items that are animating.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + child.translationY.toInt()
            val size = if (marketing) marketingSize else rowSize
            // Spans the parent's width inside its horizontal padding. The height equals the offset
            // reserved in getItemOffsets.
            c.drawRect(
                parent.paddingLeft.toFloat(), top.toFloat(),
                (parent.width - parent.paddingRight).toFloat(), (top + size).toFloat(),
                if (marketing) marketingPaint else rowPaint
            )
        }
    }

    private fun isMarketing(parent: RecyclerView, position: Int): Boolean {
        // When the adapter is not a ListAdapter, or the position lies outside currentList, the
        // item is null and is treated as a plain row.
        val item = (parent.adapter as? ListAdapter<*, *>)?.currentList?.getOrNull(position)
        return item is MarketingCardGroup || item is MarketingCard
    }

    class Builder(private val context: Context?) {
        /**
         * These stay 0 if the setters are never called, which means no gap and a fully transparent
         * colour.
         */
        private var rowSize = 0
        private var marketingSize = 0
        private var rowColor = 0
        private var marketingColor = 0

        fun sizeResIds(@DimenRes rowSizeResId: Int, @DimenRes marketingSizeResId: Int): Builder {
            // A null context leaves both sizes at 0.
            rowSize = context?.resources?.getDimensionPixelSize(rowSizeResId) ?: 0
            marketingSize = context?.resources?.getDimensionPixelSize(marketingSizeResId) ?: 0
            return this
        }

        /**
         * The marketing colour defaults to the row colour when it is not given.
         */
        fun colorResId(@ColorRes rowColorResId: Int, @ColorRes marketingColorResId: Int = rowColorResId): Builder {
            rowColor = context?.let { ContextCompat.getColor(it, rowColorResId) } ?: 0
            marketingColor = context?.let { ContextCompat.getColor(it, marketingColorResId) } ?: 0
            return this
        }

        fun build() = AllianceHorizontalDividerItemDecoration(rowSize, marketingSize, rowColor, marketingColor)
    }
}
