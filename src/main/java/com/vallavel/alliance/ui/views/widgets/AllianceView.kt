/*
 * Plain view whose only styling is a comma-separated background color attribute, converted by
 * ColorProvider and applied as a solid background. Unlike the other widgets here, it does not call
 * initBaseAttributes.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ColorProvider

class AllianceView: View {
    constructor(context: Context): super(context)
    constructor(context: Context, attributes: AttributeSet?): super(context, attributes) {
        initWithAttributes(attributes)
    }
    constructor(context: Context, attributes: AttributeSet?, defaultStyle: Int): super(context, attributes, defaultStyle) {
        initWithAttributes(attributes)
    }

    private fun initWithAttributes(attributes: AttributeSet?) {
        // Without an AttributeSet, as with the one-argument constructor, the background is left
        // unchanged.
        if (attributes == null) return
        context.theme.obtainStyledAttributes(attributes, R.styleable.AllianceView, 0, 0).run {
            try {
                getString(R.styleable.AllianceView_parsedBackgroundColor)?.let { color ->
                    setBackgroundColor(
                        ColorProvider.getColor(
                            context,
                            color.split(",")
                        )
                    )
                }
            } finally {
                // Recycled in finally so the array is released even if the color conversion
                // throws.
                recycle()
            }
        }
    }
}
