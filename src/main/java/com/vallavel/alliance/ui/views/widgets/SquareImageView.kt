/*
 * Keeps an image view square by measuring normally and then replacing the height with the measured
 * width.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView as tall as it is wide.
 */
class SquareImageView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet?, defaultStyle: Int) : super(context, attributes, defaultStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height spec is ignored here, so the view can be taller than its parent allows.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
