/*
 * A WebView that works with its containing fragment so that touches inside the page are not taken
 * by the surrounding pager. A touch-down asks the fragment to disable paging, and an overscroll at
 * a content edge asks it to enable paging again.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import com.vallavel.alliance.ui.fragments.webview.BaseWebviewFragment
import com.vallavel.alliance.ui.fragments.webview.FragmentWebView
import com.vallavel.alliance.ui.views.initBaseAttributes

class AllianceWebView : WebView, FragmentWebView {
    var mContainingFragment: BaseWebviewFragment? = null

    constructor(
        context: Context
    ) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        // Only the constructors that take attributes apply the shared base attributes; the
        // context-only constructor skips this step.
        initBaseAttributes(this, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initBaseAttributes(this, attrs)
    }

    override fun setContainingFragment(baseWebViewFragment: BaseWebviewFragment?) {
        mContainingFragment = baseWebViewFragment
    }

    override fun onOverScrolled(
        scrollX: Int,
        scrollY: Int,
        clampedX: Boolean,
        clampedY: Boolean
    ) {
        // An overscroll means the content hit an edge, so the pager may take the gesture again.
        mContainingFragment?.setPagerEnabled(true)
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)

        if (event.action == MotionEvent.ACTION_DOWN) {
            mContainingFragment?.setPagerEnabled(false)
        }
        // The event is always reported as consumed, whatever the base class returned.
        return true
    }
}
