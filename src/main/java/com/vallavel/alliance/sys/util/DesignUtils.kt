package com.vallavel.alliance.sys.util

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.ColorInt

/**
 * Tools helping to give raw value of DP in pixels
 */
object DesignUtils {
    @JvmStatic
    fun dpToPx(dp: Float, resources: Resources): Int =
            TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dp,
                    resources.displayMetrics
            ).toInt()

    // Darkness from 0 (fully bright) to 1 (absolutely dark), based on perceived luminance.
    @Suppress("MagicNumber")
    @JvmStatic
    fun isColorDark(@ColorInt color: Int): Boolean {
        // The weights sum to 1, so white gives 0 and black gives 1. Gray 128 gives about 0.498,
        // just under 0.5, so it counts as not dark.
        val darkness: Double = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return darkness >= 0.5
    }
}
