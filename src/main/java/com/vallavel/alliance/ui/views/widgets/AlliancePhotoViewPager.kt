/*
 * ViewPager whose touch handling catches IllegalArgumentException from the base class and prints
 * the stack trace instead of letting it propagate.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * Helper class to fix touch events issues of PhotoView being displayed in a ViewPager.
 */
class AlliancePhotoViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTouchEvent(event: MotionEvent): Boolean = try {
        super.onTouchEvent(event)
    } catch (exception: IllegalArgumentException) {
        // When the exception occurs, the event is reported as not consumed.
        exception.printStackTrace(); false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = try {
        super.onInterceptTouchEvent(event)
    } catch (exception: IllegalArgumentException) {
        // When the exception occurs, the pager does not intercept, so the child keeps receiving
        // the gesture.
        exception.printStackTrace(); false
    }
}
