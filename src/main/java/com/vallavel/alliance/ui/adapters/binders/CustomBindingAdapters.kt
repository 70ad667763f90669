/*
 * Data binding adapters that turn string and resource-id attributes from layout XML into colours,
 * text, margins, sizes and video settings on views. Generated binding code calls these static
 * methods, which @JvmStatic provides, whenever a bound attribute value changes. Most colour
 * adapters pass the string to ColorParser or ColorProvider, apply the colour that comes back, and
 * do nothing when the string is null. An adapter that lists several attribute names runs only when
 * a layout sets all of them.
 */
package com.vallavel.alliance.ui.adapters.binders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.util.ColorParser
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.ui.views.widgets.AllianceMarketingVideoView

import java.util.Locale

import timber.log.Timber

object CustomBindingAdapters {

    @BindingAdapter("app:textColor")
    @JvmStatic
    fun TextView.setPTextColor(color: String?) {
        color?.let {
            this.setTextColor(ColorParser.parseColorString(it))
        }
    }

    @BindingAdapter("app:parsedTextColor")
    @JvmStatic
    fun TextView.setParsedTextColor(color: String?) {
        color?.let {
            // The string is split on commas and the whole list goes to ColorProvider, so "a,b"
            // arrives as ["a", "b"]; a null string leaves the current colour in place.
            this.setTextColor(ColorProvider.getColor(it.split(",")))
        }
    }

    @BindingAdapter("app:background")
    @JvmStatic
    fun View.setParsedBackgroundColor(color: String?) {
        color?.let {
            this.setBackgroundColor(ColorParser.parseColorString(it))
        }
    }

    @BindingAdapter("parsedBgColor")
    @JvmStatic
    fun View.setParsedBgColorList(color: String?) {
        color?.let {
            // Uses the same comma-split lookup as the text colour adapter, but applies it as a
            // flat background colour, which takes the place of any background that is not already
            // a colour drawable.
            this.setBackgroundColor(ColorProvider.getColor(it.split(",")))
        }
    }

    @BindingAdapter("componentTextColor")
    @JvmStatic
    fun setComponentTextColor(view: TextView, componentTextColor: String) {
        // Unlike the nullable adapters, this one takes a non-null string and logs every value it
        // applies.
        Timber.i("Setting text color: $componentTextColor")
        view.setTextColor(ColorProvider.getColor(view.context, componentTextColor))
    }

    @BindingAdapter("app:hexTextColor")
    @JvmStatic
    fun setHexTextColor(view: TextView, hexTextColor: String) { view.setTextColor(ColorParser.parseColorString(hexTextColor)) }

    @BindingAdapter("app:hexBackgroundColor")
    @JvmStatic
    fun setHexBackgroundColor(view: View, hexTextColor: String) { view.setBackgroundColor(ColorParser.parseColorString(hexTextColor)) }

    @BindingAdapter("reflectionItem", "reflectedString")
    @JvmStatic
    fun setReflectedString(view: TextView, reflectionItem: Any, reflectedString: String?) {
        // Gives the item to ReflectionUtil under its lower-cased simple class name, so an item of
        // class Game is keyed "game"; a class with no simple name gets an empty key.
        view.text = ReflectionUtil.resolveParametersInString(
            reflectedString,
            mutableMapOf(reflectionItem::class.simpleName.orEmpty().lowercase(Locale.getDefault()) to reflectionItem)
        )
    }

    @BindingAdapter("shapeBorderColor")
    @JvmStatic
    fun setShapeBorderColor(view: LinearLayout, color: String) {
        // The view's background must already be a GradientDrawable, because the cast throws
        // otherwise.
        val shape = view.background as GradientDrawable
        // Prefixes the alpha byte 8a to the colour, so "FF0000" becomes "#8aFF0000" in ARGB form;
        // the argument must therefore be six hex digits for parseColor to accept it, and the
        // stroke is 1 pixel wide.
        shape.setStroke(1, Color.parseColor("#8a$color"))
    }

    @BindingAdapter("marginBottom")
    @JvmStatic
    fun setLayoutMarginLeft(view: TextView, marginBottom: Float) {
        // Changes only the bottom margin, and only when the params support margins; other params
        // are left alone, and the float is truncated, so 12.7 becomes 12.
        when (view.layoutParams) {
            is ViewGroup.MarginLayoutParams -> {
                val p = view.layoutParams as ViewGroup.MarginLayoutParams
                p.setMargins(p.leftMargin, p.topMargin, p.rightMargin, marginBottom.toInt())
            }
        }
    }

    @BindingAdapter("android:layout_width", "android:layout_height")
    @JvmStatic
    fun setDatabindingLayoutWidthAndHeight(view: View, w: Int, h: Int) {
        // Width and height arrive as dimension resource ids: the sentinel ids db_wrap and db_match
        // map to WRAP_CONTENT and MATCH_PARENT, any other id resolves to whole pixels, and
        // assigning the params back makes the view request a new layout.
        view.layoutParams.also {
            it.width = when (w) {
                R.dimen.db_wrap -> ViewGroup.LayoutParams.WRAP_CONTENT
                R.dimen.db_match -> ViewGroup.LayoutParams.MATCH_PARENT
                else -> view.context.resources.getDimensionPixelSize(w)
            }
            it.height = when (h) {
                R.dimen.db_wrap -> ViewGroup.LayoutParams.WRAP_CONTENT
                R.dimen.db_match -> ViewGroup.LayoutParams.MATCH_PARENT
                else -> view.context.resources.getDimensionPixelSize(h)
            }

        }.let { params -> view.layoutParams = params }
    }

    @BindingAdapter("app:view_layout_width")
    @JvmStatic
    fun setDatabindingLayoutWidth(view: LinearLayout, w : Int) {
        // A width-only form of the adapter above, using the same sentinel ids.
        view.layoutParams.also {
            it.width = when (w) {
                R.dimen.db_wrap -> ViewGroup.LayoutParams.WRAP_CONTENT
                R.dimen.db_match -> ViewGroup.LayoutParams.MATCH_PARENT
                else -> view.context.resources.getDimensionPixelSize(w)
            }
        }.let { params -> view.layoutParams = params }
    }

    @BindingAdapter("marketingVideoUri", "marketingVideoAspectRatio")
    @JvmStatic
    fun setMarketingVideoUri(view: AllianceMarketingVideoView, uri: String?, aspectRatio: Double?) {
        // Both values are passed on even when null, with the aspect ratio set before the uri.
        view.setAspectRatio(aspectRatio)
        view.setViewUri(uri)
    }
}
