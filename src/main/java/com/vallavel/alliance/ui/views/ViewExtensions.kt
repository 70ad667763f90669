/*
 * Reads the AllianceView styled attributes and, when parsedBackgroundColor is present, sets the
 * background through ColorProvider from the value's comma-split parts; the top-level wrapper gives
 * Java callers the name initBaseAttributesOf.
 */
package com.vallavel.alliance.ui.views

import android.util.AttributeSet
import android.view.View
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.sys.providers.ColorProvider

fun View.initBaseAttributes(attrs: AttributeSet?) {
    val ta = context.theme.obtainStyledAttributes(
        attrs,
        R.styleable.AllianceView, 0, 0
    )
    try {
        (ta.getString(R.styleable.AllianceView_parsedBackgroundColor))?.let { colorResource ->
            if (AppPersonaProvider.hasCurrentPersona()) {
                setBackgroundColor(ColorProvider.getColor(context, colorResource.split(",")))
            } else {
                // With no persona yet, the color is applied in the callback passed to
                // getCurrentPersona; the captured string is not affected by the recycle below.
                AppPersonaProvider.getCurrentPersona {
                    setBackgroundColor(ColorProvider.getColor(context, colorResource.split(",")))
                }
            }
        }
    } finally {
        ta.recycle()
    }
}

@JvmName("initBaseAttributesOf") fun initBaseAttributes(view: View, attrs: AttributeSet?) = view.initBaseAttributes(attrs)
