package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.ui.views.initBaseAttributes

/**
 * Simple RecyclerView helper class that will accommodate receiving a parse background color for
 * if your implementations should give matching background colors.
 */
open class AllianceRecyclerView : RecyclerView
{
    // Views built in code skip initBaseAttributes. The class is open, so subclasses keep the XML
    // attribute handling.
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBaseAttributes(this, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initBaseAttributes(this, attrs)
    }
}
