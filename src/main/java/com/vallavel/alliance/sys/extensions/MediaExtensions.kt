/*
 * Sets a slider value only if it is non-null and within range, after first raising a negative
 * lower bound to zero.
 */
package com.vallavel.alliance.sys.extensions

import com.google.android.material.slider.Slider

fun Slider.safeSetValue(position: Float?) {
    if (valueFrom < 0f) {
        valueFrom = 0f
    }

    position?.let {
        if (it in valueFrom..valueTo) {
            value = it
        }
    }
}
