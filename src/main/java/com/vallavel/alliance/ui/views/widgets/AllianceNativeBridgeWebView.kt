package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.vallavel.alliance.ui.fragments.webview.BaseWebviewFragment
import com.vallavel.alliance.ui.fragments.webview.FragmentWebView
import no.nrk.nativebridge.NativeBridgeWebView

class AllianceNativeBridgeWebView(context: Context, attributeSet: AttributeSet): NativeBridgeWebView(context, attributeSet), FragmentWebView {

    var mContainingFragment: BaseWebviewFragment? = null
    override fun setContainingFragment(fragment: BaseWebviewFragment?) { mContainingFragment = fragment }

    /**
     * Overscroll means the user reached a page edge, so pager swiping is allowed again.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // Re-enable swipe navigation when user reaches the end of the page or the beginning
        mContainingFragment?.setPagerEnabled(true)
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The superclass handles the scroll. Its result is ignored, and the event is always
        // consumed.
        super.onTouchEvent(event)
        // Only disable swipe navigation when the user is in a middle of scrolling on the page
        if (event.action == MotionEvent.ACTION_DOWN)
            // Pager swiping is disabled on ACTION_DOWN so the pager cannot take the gesture
            // mid-scroll. Overscroll turns it back on.
            mContainingFragment?.setPagerEnabled(false)
        return true
    }
}
