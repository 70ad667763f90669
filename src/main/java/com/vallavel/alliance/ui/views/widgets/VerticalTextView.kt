/*
 * Shows text rotated. Measuring swaps the specs so the text's length runs along the view's height,
 * and drawing rotates the canvas to match.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView turned a quarter left, so its text reads from bottom to top.
 */
class VerticalTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet?, defaultStyle: Int) : super(context, attributes, defaultStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measured with the axes swapped, then reported turned.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        // The text's measured height becomes the view's width, and its width becomes the view's
        // height.
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        // super.onDraw is never called, so the paint's colour and state must be set here by hand.
        paint.color = currentTextColor
        paint.drawableState = drawableState
        canvas.save()
        // Moving the origin to the bottom-left corner and then turning -90 degrees makes the
        // text's x axis run upward along the left edge.
        canvas.translate(0f, height.toFloat())
        canvas.rotate(-90f)
        // Padding is applied in the turned frame, after the rotation.
        canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        layout?.draw(canvas)
        canvas.restore()
    }
}
