/*
 * Extends FrameLayout so that, when it is built with an attribute set, the shared
 * initBaseAttributes handler runs first and then this class's own attribute step, both after the
 * framework constructor has finished.
 */
package com.vallavel.alliance.ui.views.layouts

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.vallavel.alliance.ui.views.initBaseAttributes

/**
 *  Customized FrameLayout that injects rules based on extra XML keys
 */
open class AllianceFrameLayout : FrameLayout {

    /**
     * Built from code with no attribute set, so neither attribute step runs for views made this
     * way.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBaseAttributes(this, attrs)
        initSelfAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBaseAttributes(this, attrs)
        initSelfAttributes(attrs)
    }

    private fun initSelfAttributes(attrs: AttributeSet?) {
    }
}
