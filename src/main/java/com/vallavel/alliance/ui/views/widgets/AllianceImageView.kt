/*
 * Image view that, when inflated from XML, applies the shared base attributes through
 * initBaseAttributes first. It then reads an optional tint string, splits it on commas, has
 * ColorProvider turn it into a color and sets that as the image's color filter.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.ui.views.initBaseAttributes

/**
 * Overridden ImageView class which allows XML attributes for remote styling
 */
class AllianceImageView: ImageView {
    /**
     * Instances built in code skip attribute parsing, so no tint is applied.
     */
    constructor(context: Context): super(context)
    constructor(context: Context, attributes: AttributeSet?): super(context, attributes) {
        initBaseAttributes(this, attributes)
        initWithAttributes(attributes)
    }
    constructor(context: Context, attributes: AttributeSet?, defaultStyle: Int): super(context, attributes, defaultStyle) {
        initBaseAttributes(this, attributes)
        initWithAttributes(attributes)
    }

    private fun initWithAttributes(attributes: AttributeSet?) {
        if (attributes == null) return
        // The default style attribute and resource are both 0, so only values from the XML and the
        // theme are read.
        context.theme.obtainStyledAttributes(attributes, R.styleable.AllianceView, 0, 0).run {
            try {
                getString(R.styleable.AllianceView_parsedTintColor)?.let { color ->
                    setColorFilter(ColorProvider.getColor(
                        context,
                        color.split(",")
                    ))
                }
            } finally {
                // The TypedArray is recycled even if the color conversion throws.
                recycle()
            }
        }
    }
}
