/*
 * Binds a boolean to a TextView's bold or normal style.
 */
package com.vallavel.alliance.ui.adapters.binders

import android.graphics.Typeface
import android.widget.TextView

import androidx.databinding.BindingAdapter

object TextBindingAdapters {

    @BindingAdapter("isBold")
    @JvmStatic
    fun setTextIsBold(view: TextView, isBold: Boolean) {
        if (isBold) {
            // A null typeface means the default family in that style, replacing any custom font.
            view.setTypeface(null, Typeface.BOLD)
        } else {
            view.setTypeface(null, Typeface.NORMAL)
        }
    }
}
