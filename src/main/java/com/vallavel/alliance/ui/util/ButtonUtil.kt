/*
 * Builds onboarding buttons as styled TextViews, plus the layered rounded drawables used as button
 * and card backgrounds. The two public button factories differ only in the
 * LinearLayout.LayoutParams they create, and both hand off to createButton. createButton reads
 * colors and text from the Component's configuration, using configPrefixKey plus a fixed suffix
 * and falling back to resource colors. The background generators stack rounded rectangles with
 * LayerDrawableBuilder, so an inner fill inset over a differently colored layer leaves a visible
 * border ring.
 */
package com.vallavel.alliance.ui.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.util.DesignUtils

import kotlin.jvm.JvmStatic

import top.defaults.drawabletoolbox.DrawableBuilder
import top.defaults.drawabletoolbox.LayerDrawableBuilder

object ButtonUtil {
    @JvmStatic
    fun createStyledOnboardingButton(
        context: Context,
        component: Component?,
        configPrefixKey: String,
        isHorizontal: Boolean = true,
        listener: View.OnClickListener? = null
    ): TextView {
        // Weight 1 with a zero size on the parent's main axis makes sibling buttons share that
        // axis equally. In a horizontal row each button gets width 0 and fills the height; in a
        // vertical column it gets height 0 and the full width.
        val buttonHeight = if (isHorizontal) LinearLayout.LayoutParams.MATCH_PARENT else 0
        val buttonWidth = if (isHorizontal) 0 else LinearLayout.LayoutParams.MATCH_PARENT
        val layoutParams = LinearLayout.LayoutParams(buttonWidth, buttonHeight, 1f)

        return createButton(context, component, configPrefixKey, layoutParams, listener = listener)
    }

    @JvmStatic
    fun createStyledOnboardingButtonWithSetHeight(
        context: Context,
        component: Component?,
        configPrefixKey: String,
        addTopMargin: Boolean = false,
        listener: View.OnClickListener? = null
    ): TextView {
        val buttonWidth = LinearLayout.LayoutParams.MATCH_PARENT
        // A fixed 50 dp height with no weight, so stacked buttons keep their size instead of
        // dividing the available space.
        val buttonHeight = DesignUtils.dpToPx(50f, context.resources)
        val layoutParams = LinearLayout.LayoutParams(buttonWidth, buttonHeight)

        return createButton(context, component, configPrefixKey, layoutParams, addTopMargin, listener)
    }

    private fun createButton(
        context: Context,
        component: Component?,
        configPrefixKey: String,
        layoutParams: LinearLayout.LayoutParams,
        addTopMargin: Boolean = false,
        listener: View.OnClickListener? = null
    ): TextView {
        // The text color key ends in _border_text_color, and the same value is also passed as the
        // border color to generateButtonBackground, so text and border always match.
        val textColor = ColorProvider.getSafeComponentColor(
            context,
            component,
            configPrefixKey + "_border_text_color",
            R.color.onboarding_button_text_color
        )
        val backgroundColor = ColorProvider.getSafeComponentColor(
            context,
            component,
            configPrefixKey + "_color",
            R.color.onboarding_button_bg_color
        )

        val topMargin = if (addTopMargin) {
            DesignUtils.dpToPx(16f, context.resources)
        } else {
            0
        }

        // The caller's LayoutParams object is mutated here; passing false resets any existing top
        // margin to 0.
        layoutParams.topMargin = topMargin

        val button = TextView(context).apply {
            background = generateButtonBackground(backgroundColor, textColor)
            this.layoutParams = layoutParams
            gravity = Gravity.CENTER

            textAlignment = View.TEXT_ALIGNMENT_GRAVITY

            typeface = ResourcesCompat.getFont(context, R.font.open_sans_extra_bold)
            letterSpacing = -0.02f

            isAllCaps = true

            // The same _text configuration value serves as both the visible text and the
            // contentDescription; a null component leaves both null.
            text = component?.getStringConfiguration(configPrefixKey + "_text")

            isFocusable = true
            contentDescription = component?.getStringConfiguration(configPrefixKey + "_text")

            (this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
        }
        button.setTextColor(textColor)
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        button.setOnClickListener(listener)

        return button
    }

    /**
     * Three layers share a corner radius of 16. The outermost uses the library's hairline border
     * with bgColor, the second is a borderColor fill inset by 10, and the top is a bgColor fill
     * inset by 14. The 14 − 10 = 4 unit gap leaves a ring of borderColor around the bgColor
     * center.
     */
    @JvmStatic
    fun generateButtonBackground(bgColor: Int, borderColor: Int): android.graphics.drawable.Drawable {
        val cornerRadius = 16

        val borderDrawable = DrawableBuilder()
            .size(cornerRadius)
            .rectangle()
            .rounded()
            .cornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            .hairlineBordered()
            .solidColor(bgColor)
            .build()

        val backgroundDrawable = DrawableBuilder()
            .rectangle()
            .rounded()
            .cornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            .solidColor(borderColor)
            .build()

        val coverDrawable = DrawableBuilder()
            .rectangle()
            .rounded()
            .cornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            .solidColor(bgColor)
            .build()

        val hairlineLayer = LayerDrawableBuilder()
            .add(borderDrawable)
            .add(backgroundDrawable)
            .inset(10)
            .add(coverDrawable)
            .inset(14)
            .build()

        return hairlineLayer
    }

    /**
     * Two layers only: a borderColor fill with a bgColor fill inset by 12 over it, which gives a
     * 12-unit border ring.
     */
    @JvmStatic
    fun generateSubscriptionButtonBackground(bgColor: Int, borderColor: Int): Drawable {
        val cornerRadius = 16

        val borderDrawable = DrawableBuilder()
            .rectangle()
            .rounded()
            .cornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            .solidColor(borderColor)
            .build()

        val backgroundDrawable = DrawableBuilder()
            .rectangle()
            .rounded()
            .cornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            .solidColor(bgColor)
            .build()

        val backgroundLayer = LayerDrawableBuilder()
            .add(borderDrawable)
            .add(backgroundDrawable)
            .inset(12)
            .build()

        return backgroundLayer
    }

    /**
     * Same two-layer structure as the subscription button, but the inset of 2 gives a thin 2-unit
     * border.
     */
    @JvmStatic
    fun generateSubscriptionCardBackground(bgColor: Int, borderColor: Int): Drawable {
        val cornerRadius = 16

        val borderDrawable = DrawableBuilder()
            .rectangle()
            .rounded()
            .cornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            .solidColor(borderColor)
            .build()

        val backgroundDrawable = DrawableBuilder()
            .rectangle()
            .rounded()
            .cornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            .solidColor(bgColor)
            .build()

        val backgroundLayer = LayerDrawableBuilder()
            .add(borderDrawable)
            .add(backgroundDrawable)
            .inset(2)
            .build()

        return backgroundLayer
    }
}
