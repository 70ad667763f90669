// Stand-in for DrawableToolbox's DrawableBuilder (top.defaults.drawabletoolbox), not served by
// any registry: builds a GradientDrawable from chained settings.
package top.defaults.drawabletoolbox

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** Sizes and radii are in px. [rounded] without radii gives fully rounded ends. */
class DrawableBuilder {
    private var shape = GradientDrawable.RECTANGLE
    private var width = -1
    private var height = -1
    private var radius = 0f
    private var radii: FloatArray? = null
    private var rounded = false
    private var solidColor = Color.TRANSPARENT
    private var gradient = false
    private var gradientType = GradientDrawable.LINEAR_GRADIENT
    private var startColor = Color.TRANSPARENT
    private var endColor = Color.TRANSPARENT
    private var strokeWidth = 0
    private var strokeColor = Color.BLACK

    fun rectangle() = apply { shape = GradientDrawable.RECTANGLE }

    fun size(size: Int) = apply { width = size; height = size }

    fun cornerRadius(px: Int) = apply { radius = px.toFloat(); radii = null }

    fun cornerRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) = apply {
        radii = listOf(topLeft, topRight, bottomRight, bottomLeft).flatMap { listOf(it.toFloat(), it.toFloat()) }.toFloatArray()
    }

    fun rounded() = apply { rounded = true }

    fun solidColor(color: Int) = apply { solidColor = color }

    fun gradient() = apply { gradient = true }

    fun linearGradient() = apply { gradientType = GradientDrawable.LINEAR_GRADIENT }

    fun startColor(color: Int) = apply { startColor = color }

    fun endColor(color: Int) = apply { endColor = color }

    /** A one-pixel border. */
    fun hairlineBordered() = apply { strokeWidth = 1 }

    fun build(): Drawable = GradientDrawable().apply {
        shape = this@DrawableBuilder.shape
        if (width >= 0) setSize(width, height)
        when {
            radii != null -> cornerRadii = radii
            rounded -> cornerRadius = 10_000f // drawn clamped to half the shorter side
            else -> cornerRadius = radius
        }
        if (gradient) {
            gradientType = this@DrawableBuilder.gradientType
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            colors = intArrayOf(startColor, endColor)
        } else {
            setColor(solidColor)
        }
        if (strokeWidth > 0) setStroke(strokeWidth, strokeColor)
    }
}
