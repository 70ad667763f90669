package com.vallavel.alliance.ui.views.ads.dfp

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.vallavel.alliance.ui.util.AdUtil
import com.vallavel.alliance.ui.views.ads.Ad
import com.vallavel.alliance.ui.views.ads.AdeptAdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

import timber.log.Timber

/**
 *  Wrapper around the Google DFP (DoubleClick for Publishers) view to display Adaptive ads.
 *
 */
open class DFPBannerAdView : AdeptAdView {

    /**
     * Created once in init and kept for the life of this wrapper; it is only added as a child when
     * loadAd runs.
     */
    private var mAdView: AdManagerAdView? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    override fun setAd(ad: Ad) {
        super.setAd(ad)

        // AdUtil.getAdaptiveAdSize needs a context, so without one the fixed BANNER size is used
        // instead.
        if (this.context?.let {
                // Now set adaptive ad size
                mAdView?.setAdSizes(
                    AdUtil.getAdaptiveAdSize(it)
                )
            } == null) {
            // Else set default banner size
            mAdView?.setAdSizes(
                AdSize.BANNER
            )
        }

        // Now set ad unit Id so we can build the AdMobRequest
        mAdView?.adUnitId = mAd?.unitId ?: ""
    }

    override fun init() {
        super.init()

        // Keeps the existing ad view if init runs more than once, so its size and unit id are not
        // lost.
        if (mAdView == null) {
            mAdView = AdManagerAdView(context)
        }

        // Layout params are set here, before loadAd adds the view to this layout.
        initInternalAdParams()

        mAdView?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        mAdView?.isFocusable = false

        mAdView?.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // The wrapper is shown only after an ad has arrived.
                setAdVisibility(VISIBLE)
            }

            override fun onAdFailedToLoad(error: Int) {
                super.onAdFailedToLoad(error)

                // Hidden on failure so a failed request leaves no empty space.
                setAdVisibility(GONE)
                Timber.i("Ads - AdConfig - onAdFailedToLoad - $error with unit ${mAdView?.adUnitId}")
            }
        }
    }

    /**
     * Sets the Ad view width and height to match the parent and wrap the ad content and centers it.
     *
     */
    override fun initInternalAdParams() {
        val paramsAdView = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        paramsAdView.gravity = Gravity.CENTER
        mAdView?.layoutParams = paramsAdView
    }

    override fun loadAd() {
        // The let yields null when mAd is null or mAdView is null, so either case falls through to
        // hiding the view.
        if (mAd?.let {
                Timber.i("Ads - loadAd() - $it")
                val adRequest = AdManagerAdRequest.Builder()

                // Add our cue terms as extra parameters to match against DFP config when searching for what ad to display
                it.extras.keySet().forEach { key ->
                    adRequest.addCustomTargeting(key, it.extras.getString(key))
                }

                // Adding a child that already has a parent throws, so loadAd should run only once
                // per instance.
                addView(mAdView)
                mAdView?.loadAd(adRequest.build())
            } == null) {
            // No ad or no ad view to load it into
            setAdVisibility(View.GONE)
        }
    }
}
