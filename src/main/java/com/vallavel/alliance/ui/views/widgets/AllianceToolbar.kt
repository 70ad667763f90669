package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import com.vallavel.alliance.ui.views.initBaseAttributes

/**
 * Simple Toolbar helper class that will accommodate receiving a parse background color for
 * if your implementations should give matching background colors.
 */
class AllianceToolbar : Toolbar {
    /**
     * Views built in code skip initBaseAttributes.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBaseAttributes(this, attrs)
        initSelfAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initBaseAttributes(this, attrs)
        initSelfAttributes(attrs)
    }

    /**
     * Applies no attributes of its own. The toolbar is styled only through initBaseAttributes.
     */
    private fun initSelfAttributes(attributes: AttributeSet?) {}
}
