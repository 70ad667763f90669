/*
 * Gives a LinearLayoutCompat a slot for the content object it shows, which MarketingCardLayout and
 * VideoMarketingCardLayout build on.
 */
package com.vallavel.alliance.ui.views.layouts.databinding

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.LinearLayoutCompat

open class ContentLinearLayout : LinearLayoutCompat {

    /**
     * Untyped and nullable, so readers must check it and cast it back themselves.
     */
    var contentItem: Any? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
