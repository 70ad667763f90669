// Stand-in for RecyclerView-FlexibleDivider (com.yqritc.recyclerviewflexibledivider), not served
// by any registry: the shared part of its horizontal and vertical dividers.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves a gap of the divider's size after every item but the last (below it when [horizontal],
 * to its right otherwise) and fills the gap with the divider's colour.
 */
abstract class DividerDecoration(
    private val size: Int,
    private val color: Int,
    private val horizontal: Boolean
) : RecyclerView.ItemDecoration() {

    private val paint = Paint()

    /** Divider size in px after the item at [position]; subclasses may vary it per item. */
    protected open fun dividerSize(position: Int, parent: RecyclerView): Int = size

    /** Divider colour after the item at [position]; subclasses may vary it per item. */
    protected open fun dividerColor(position: Int, parent: RecyclerView): Int = color

    private fun hasDivider(position: Int, parent: RecyclerView) =
        position != RecyclerView.NO_POSITION && position < (parent.adapter?.itemCount ?: 0) - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (!hasDivider(position, parent)) return outRect.set(0, 0, 0, 0)
        val gap = dividerSize(position, parent)
        if (horizontal) outRect.set(0, 0, 0, gap) else outRect.set(0, 0, gap, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!hasDivider(position, parent)) continue
            val gap = dividerSize(position, parent)
            paint.color = dividerColor(position, parent)
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (horizontal) {
                val top = child.bottom + params.bottomMargin + child.translationY
                c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + gap, paint)
            } else {
                val left = child.right + params.rightMargin + child.translationX
                c.drawRect(left, child.top.toFloat(), left + gap, child.bottom.toFloat(), paint)
            }
        }
    }

    /** Collects size and colour; resource ids are read through [context] (none without one). */
    abstract class Builder<B : Builder<B>>(protected val context: Context?) {
        protected var size = 0
        protected var color = 0

        @Suppress("UNCHECKED_CAST")
        private fun self() = this as B

        fun size(px: Int): B = self().also { size = px }

        fun sizeResId(id: Int): B = self().also { size = context?.resources?.getDimensionPixelSize(id) ?: 0 }

        fun color(color: Int): B = self().also { this.color = color }

        fun colorResId(id: Int): B = self().also { color = context?.let { ContextCompat.getColor(it, id) } ?: 0 }
    }
}
