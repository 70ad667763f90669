/*
 * Data binding adapters that style menu rows. They set margins by tree depth, the background from
 * a color resource id, the typeface from a group flag, and the text color from a packed color
 * value. Each is JvmStatic on the object so that binding-generated code can call it as a static
 * method.
 */
package com.vallavel.alliance.components.menu

import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.util.DesignUtils
import kotlin.jvm.JvmStatic

object MenuBindingAdapters {

    /**
     * This function allows for runtime updates of the margins based on the menu item's depth.
     *
     * @param view     - RelativeLayout to be updated with margins
     * @param depth    - Depth of the row in the menu to be used for dynamic margins
     */
    @BindingAdapter("app:paddingLeft")
    @JvmStatic
    fun setPaddingLeft(view: RelativeLayout, depth: Int) {

        // A fresh WRAP_CONTENT LayoutParams replaces whatever the view had, so layout rules set in
        // XML on this view no longer apply.
        var layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Top-level rows get a 16dp left margin and 12dp on the other three sides.
        if (depth == 0) {
            layoutParams.setMargins(
                DesignUtils.dpToPx(16f, view.context.resources),
                DesignUtils.dpToPx(12f, view.context.resources),
                DesignUtils.dpToPx(12f, view.context.resources),
                DesignUtils.dpToPx(12f, view.context.resources)
            )
        } else {
            // Nested rows indent by 40dp plus 16dp per level, so depth 1 gives 56dp and depth 2
            // gives 72dp, with 10dp top and bottom instead of 12dp.
            layoutParams.setMargins(
                DesignUtils.dpToPx(16f + (16f * depth) + 24f, view.context.resources),
                DesignUtils.dpToPx(10f, view.context.resources),
                DesignUtils.dpToPx(12f, view.context.resources),
                DesignUtils.dpToPx(10f, view.context.resources)
            )
        }

        view.layoutParams = layoutParams
    }

    @BindingAdapter("app:menuItemBackground")
    @JvmStatic
    fun setMenuItemBackgroundColor(view: RelativeLayout, color: Int) {
        // color is a color resource id resolved through the context, unlike setMenuTextColor,
        // which takes an already packed color.
        view.setBackgroundColor(view.context.getColor(color))
    }

    @BindingAdapter("menu:fontFamily")
    @JvmStatic
    fun setMenuFont(view: TextView, group: Boolean) {
        // group true selects the open_sans font, and false selects open_sans_condensed_bold.
        view.typeface = if (group)
            ResourcesCompat.getFont(view.context, R.font.open_sans)
        else
            ResourcesCompat.getFont(view.context, R.font.open_sans_condensed_bold)
    }

    @BindingAdapter("menu:textColor")
    @JvmStatic
    fun setMenuTextColor(view: TextView, rgba: Int) {
        view.setTextColor(rgba)
    }

}
