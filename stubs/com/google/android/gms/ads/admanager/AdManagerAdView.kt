// Stand-in for Google Mobile Ads' AdManagerAdView (com.google.android.gms.ads.admanager), which
// the served play-services-ads 19.0.1 lacks: a banner slot that is never filled.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError

/** Every [loadAd] ends, on the main thread, in [AdListener.onAdFailedToLoad] with a no-fill error. */
class AdManagerAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    private var adSizes: List<AdSize> = emptyList()

    fun setAdSizes(vararg sizes: AdSize) {
        adSizes = sizes.toList()
    }

    fun loadAd(request: AdManagerAdRequest) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdFailedToLoad(LoadAdError.noFill().code) }
    }
}
