/*
 * Drawer layout that narrows the gap DrawerLayout leaves beside an open drawer by writing a
 * dimension into its private minimum-margin field through reflection. While the navigation drawer
 * is open, it also stops intercepting touches that land on the account center list, so the list
 * receives them. Both child views are looked up after inflation; until then, or if either is
 * missing, interception falls back to the default.
 */
package com.vallavel.alliance.ui.views.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import com.vallavel.alliance.core.R
import java.lang.reflect.Field

class AllianceLeftDrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    DrawerLayout(context, attrs, defStyle)
{
    /**
     * Keep this above the init block: properties initialize in declaration order, so moving it
     * below would make fixMinDrawerMargin write 0.
     */
    private val mMarginRight = resources.getDimension(R.dimen.extended_drawer_right_margin)
    private var mAccountCenterRecyclerView: MiniMenuRecycler? = null
    private var mNavigationComponent: ViewGroup? = null
    private var mDrawerMarginField : Field? = null

    init { fixMinDrawerMargin() }

    /**
     * Helper function for setting a drawer's min margin
     */
    private fun fixMinDrawerMargin() {
        try {
            if(mDrawerMarginField == null)
                // The field is looked up on DrawerLayout itself. If it is absent, the exception is
                // caught below and the default margin stays.
                mDrawerMarginField = this.javaClass.superclass?.getDeclaredField("mMinDrawerMargin")
            mDrawerMarginField?.run {
                isAccessible = true
                set(this@AllianceLeftDrawerLayout, mMarginRight.toInt())
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mAccountCenterRecyclerView = findViewById(R.id.account_center_menu)
        mNavigationComponent = findViewById(R.id.navigation_component)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        mNavigationComponent?.let { nc ->
            if (this.isDrawerOpen(nc)) {
                mAccountCenterRecyclerView?.let { rec ->
                    if (isTouchInRecyclerBounds(rec, ev.x.toInt(), ev.y.toInt())) {
                        // Returning false leaves the touch to the child views instead of letting
                        // the drawer take it.
                        return false
                    }
                } ?: return super.onInterceptTouchEvent(ev)
            }
        } ?: return super.onInterceptTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Helper function to calculate if the touch is within a given view.
     */
    private fun isTouchInRecyclerBounds(recyclerView: View, touchX: Int, touchY: Int) : Boolean {
        val bounds = Rect()
        val viewPos = intArrayOf(0, 0)
        recyclerView.getDrawingRect(bounds)
        recyclerView.getLocationOnScreen(viewPos)
        // Example: a drawing rect of (0,0,300,500) on a view at screen position (40,100) becomes
        // (40,100,340,600), so a touch at (50,150) counts as inside.
        bounds.offset(viewPos[0], viewPos[1])
        return bounds.contains(touchX, touchY)
    }
}
