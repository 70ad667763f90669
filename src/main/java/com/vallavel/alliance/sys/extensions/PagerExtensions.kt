/*
 * Lets a ViewPager2 show parts of its neighbouring pages by turning off clipping and shifting each
 * page toward the current one.
 */
package com.vallavel.alliance.sys.extensions

import android.view.View

import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.setShowSideItems(pageMarginPx: Int, offsetPx: Int) {
    clipToPadding = false
    clipChildren = false
    offscreenPageLimit = 3
    setPageTransformer { page, position ->
        val offset = position * -(2 * offsetPx + pageMarginPx)
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                page.translationX = -offset
            } else {
                page.translationX = offset
            }
        } else {
            page.translationY = offset
        }
    }
}
