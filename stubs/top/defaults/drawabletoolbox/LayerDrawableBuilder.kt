// Stand-in for DrawableToolbox's LayerDrawableBuilder (top.defaults.drawabletoolbox), not served
// by any registry: stacks drawables into a LayerDrawable.
package top.defaults.drawabletoolbox

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

/** Later layers draw on top; [inset] applies, in px on every side, to the layer added last. */
class LayerDrawableBuilder {
    private val layers = mutableListOf<Drawable>()
    private val insets = mutableListOf<Int>()

    fun add(drawable: Drawable) = apply { layers += drawable; insets += 0 }

    fun inset(px: Int) = apply { insets[insets.lastIndex] = px }

    fun build(): LayerDrawable = LayerDrawable(layers.toTypedArray()).apply {
        insets.forEachIndexed { i, px -> setLayerInset(i, px, px, px, px) }
    }
}
