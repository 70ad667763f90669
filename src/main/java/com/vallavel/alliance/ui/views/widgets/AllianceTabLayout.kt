/*
 * Tab layout styled from XML, after the shared base attributes are applied. Each of four optional
 * string attributes is split on commas and converted by ColorProvider. The result is applied as
 * the background, the selected indicator color, or part of the text color state list. Text colors
 * are built by createColorStateList, which pairs a selected color with a default one.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.ui.views.initBaseAttributes
import com.google.android.material.tabs.TabLayout
import timber.log.Timber

/**
 * Helper class for abstracting tabs from managing any native styling,
 * delegating to external styling options in favor of theme settings.
 * @TODO - Allow the tab text and selected text colors to be more custom.
 */
class AllianceTabLayout : TabLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBaseAttributes(this, attrs)
        initWithAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initBaseAttributes(this, attrs)
        initWithAttributes(attrs)
    }

    private fun initWithAttributes(attributes: AttributeSet?) {
        if (attributes == null) return
        context.theme.obtainStyledAttributes(attributes, R.styleable.AllianceTabLayout, 0, 0).run {
            try {
                getString(R.styleable.AllianceTabLayout_all_background)?.let { color ->
                    this@AllianceTabLayout.setBackgroundColor(
                        ColorProvider.getColor(
                            context,
                            color.split(",")
                        )
                    )
                }
                getString(R.styleable.AllianceTabLayout_all_tabIndicatorColor)?.let { color ->
                    Timber.i("Setting selected tab indicator color")
                    setSelectedTabIndicatorColor(
                        ColorProvider.getColor(
                            context,
                            color.split(",")
                        )
                    )
                }
                // Sets the unselected text color. The selected color becomes white until the next
                // attribute overrides it.
                getString(R.styleable.AllianceTabLayout_all_tabTextColor)?.let { color ->
                    this@AllianceTabLayout.tabTextColors = createColorStateList(
                        ColorProvider.getColor(context, color.split(",")), Color.WHITE
                    )
                }
                // This must run after the text color branch. It reuses the default color set
                // there, or the inherited one if none was set, and replaces only the selected
                // color. A null tabTextColors passes null, so createColorStateList uses its
                // fallback.
                getString(R.styleable.AllianceTabLayout_all_tabSelectedTextColor)?.let { color ->
                    this@AllianceTabLayout.tabTextColors = createColorStateList(
                        tabTextColors?.defaultColor,
                        ColorProvider.getColor(context, color.split(","))
                    )
                }
            } finally {
                recycle()
            }
        }
    }

    private fun createColorStateList(defaultColor: Int?, selectedColor: Int?): ColorStateList {
        // The selected state must come first. The empty state set matches every view state, and
        // ColorStateList uses the first matching entry, so listing the empty set first would hide
        // the selected color.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            View.EMPTY_STATE_SET
        )
        // Null inputs fall back to fixed parsed colors, one for each state.
        val colors = intArrayOf(selectedColor ?: Color.parseColor("#ffffff"), defaultColor ?: Color.parseColor("#8affffff"))
        return ColorStateList(states, colors)
    }
}
