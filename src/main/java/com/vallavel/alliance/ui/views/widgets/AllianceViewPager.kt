/*
 * A ViewPager whose swiping can be switched off, and which picks a page for a deep-link Uri by
 * looking up its host in tabHostMap. One flag gates touch handling, interception and child scroll
 * checks, and any programmatic page change turns that flag back on.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.vallavel.alliance.sys.util.MenuUtil

class AllianceViewPager : ViewPager {

    private var isPagingEnabled = true
    /**
     * Maps a host string to a zero-based page index; while the map is empty, every Uri lookup
     * misses.
     */
    var tabHostMap: Map<String, Int> = emptyMap()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTouchEvent(event: MotionEvent) =
        isPagingEnabled && super.onTouchEvent(event)

    override fun onInterceptTouchEvent(event: MotionEvent) =
        try {
            // An IllegalArgumentException from the base class is printed and reported as not
            // intercepted, so the gesture is left to the children.
            isPagingEnabled && super.onInterceptTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }

    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int) =
        isPagingEnabled && super.canScroll(v, checkV, dx, x, y)

    fun setPagingEnabled(b: Boolean) {
        isPagingEnabled = b
    }

    val pagingStatus: Boolean?
        get() = isPagingEnabled

    // Webview links are matched by the host of the page they open, not by their own host
    fun shouldSwitchTabsToUri(uri: Uri) = if (uri.host == "open_alliance_webview" ||
        uri.host == "open_webview"
    ) {
        tabHostMap.containsKey(MenuUtil.getWebviewHost(uri))
    } else {
        // A null host is looked up as an empty string, which matches only if the map holds that
        // key.
        tabHostMap.containsKey(uri.host ?: "")
    }

    fun setToUriPosition(uri: Uri) {
        if (uri.host == "open_alliance_webview" ||
            uri.host == "open_webview"
        ) {
            // A host that is absent from the map leaves the current page unchanged.
            tabHostMap[MenuUtil.getWebviewHost(uri)]?.let { tabPos ->
                setPagerPosition(tabPos)
            }
        } else tabHostMap[uri.host ?: ""]?.let { tabPos ->
            setPagerPosition(tabPos)
        }
    }

    /**
     * For example, 1 selects page 0, while 0 becomes -1 and falls back to page 0.
     */
    fun setPagerPositionOneIndexed(position: Int) = setPagerPosition(position - 1)

    fun setPagerPosition(position: Int) {
        val itemCount = adapter?.count ?: 0
        // Any programmatic move re-enables swiping, even if a web view had turned it off.
        isPagingEnabled = true
        // With 3 pages, position 5 falls back to 0; with no adapter, every position gives 0.
        currentItem = if (position >= 0 && position < itemCount) position else 0
    }
}
