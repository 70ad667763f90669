/*
 * Text view that, when inflated from XML, applies the shared base attributes first. It then reads
 * an optional comma-separated text color, converted by ColorProvider, and an optional text size.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.ui.views.initBaseAttributes

class AllianceTextView: AppCompatTextView {
    /**
     * Instances built in code skip attribute parsing, so neither color nor size is applied.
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
        context.theme.obtainStyledAttributes(attributes, R.styleable.AllianceTextView, 0, 0).run {
            try {
                getString(R.styleable.AllianceTextView_parsedTextColor)?.let { color ->
                    setTextColor(
                        ColorProvider.getColor(
                            context,
                            color.split(",")
                        )
                    )
                }
                // The size string is read as a number of sp, so "14" gives 14sp. A non-numeric
                // value throws NumberFormatException, which escapes the constructor after the
                // finally block recycles the array.
                getString(R.styleable.AllianceTextView_parsedTextSize)?.let { size ->
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
                }
            } finally {
                recycle()
            }
        }
    }
}
