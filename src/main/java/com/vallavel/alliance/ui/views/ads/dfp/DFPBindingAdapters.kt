package com.vallavel.alliance.ui.views.ads.dfp

import android.view.ViewGroup

import androidx.databinding.BindingAdapter

import com.vallavel.alliance.ui.views.ads.Ad

import timber.log.Timber

object DFPBindingAdapters {

    @JvmStatic
    @BindingAdapter(value = ["app:dfpAd"])
    fun setDfpAdForList(group: ViewGroup, ad: Ad) {
        try {
            // A reused group may still hold the ad view from an earlier bind.
            group.removeAllViews()
            // try to get the cached ad, if it exists
            ad.cachedAd?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                group.addView(it)
            } ?: kotlin.run {
                // if there's no cached view, then we generate a new one, load it and cache it
                val adView = DFPBannerAdView(group.context)
                adView.setAd(ad)
                group.addView(adView)
                adView.loadAd()
                // Caching the loaded view lets a later bind reuse it instead of requesting another
                // ad.
                ad.mCachedAd = adView
            }
        } catch (e: Exception) {
            // The error is only logged, and the group keeps whatever it held when the exception
            // was thrown.
            Timber.w(e, "Error loading ad")
        }
    }
}
