/*
 * Base for ad views: it holds the Ad to render and leaves parameter setup and loading to
 * subclasses, which supply initInternalAdParams and loadAd.
 */
package com.vallavel.alliance.ui.views.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

abstract class AdeptAdView : LinearLayout {

    protected var mAd: Ad? = null

    private var _self: AdeptAdView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Centers the view at wrap-content size and records _self, which setAdVisibility depends on.
     */
    protected open fun init() {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        _self = this
    }

    abstract fun initInternalAdParams()

    abstract fun loadAd()

    open fun setAd(ad: Ad) {
        mAd = ad
    }

    fun setAdVisibility(visibility: Int) {
        // Posting to the main looper lets this be called from any thread; before init has run,
        // _self is null and nothing changes.
        Handler(Looper.getMainLooper()).post {
            _self?.visibility = visibility
        }
    }
}
