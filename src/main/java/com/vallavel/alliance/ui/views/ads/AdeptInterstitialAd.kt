/*
 * Builds and shows a one-off Ad Manager interstitial. create returns an instance only when the
 * persona's ad config has an ad_unit_path, the url matches the persona's initial deep link and no
 * interstitial has been generated yet. loadInterstitialAd then requests the ad with slot, section,
 * app and language targeting and shows it as soon as it loads. The shared InterstitialHelper flag
 * ties the two together, so create must come before loadInterstitialAd, and later create calls
 * return null while the flag stays set.
 */
package com.vallavel.alliance.ui.views.ads

import android.app.Activity
import android.content.Context
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.ui.util.InterstitialHelper
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import java.util.Locale
import timber.log.Timber

class AdeptInterstitialAd private constructor(context: Context, unitId: String, trackingName: String?) {

    private val mUnitId = unitId

    private val mTrackingName = trackingName

    companion object {
        @JvmStatic
        fun create(context: Context?, url: String?, trackingName: String?): AdeptInterstitialAd? {
            val adConfig = AppPersonaProvider.currentPersona.adConfig
            val unitId = adConfig?.getStringConfigurationOrNull("ad_unit_path")

            if (unitId != null && context != null) {
                val deepLink = AppPersonaProvider.currentPersona.initialDeepLink
                // The url comparison ignores case, and a null url never matches.
                if (deepLink != null && deepLink.equals(
                        url, true)
                ) {
                    // An empty or null trackingName also yields null.
                    if (!trackingName.isNullOrEmpty() && !InterstitialHelper.hasGeneratedInterstitialAd) {
                        return AdeptInterstitialAd(context, unitId, trackingName)
                    }
                }
            }
            return null
        }
    }

    fun loadInterstitialAd(activity: Activity?) {
        val adRequestBuilder: AdManagerAdRequest.Builder = AdManagerAdRequest.Builder()
        adRequestBuilder.addCustomTargeting("slot", "interstitial")
        mTrackingName?.let {
            adRequestBuilder.addCustomTargeting("s1", mTrackingName)
        }
        adRequestBuilder.addCustomTargeting("s2", "app")
        adRequestBuilder.addCustomTargeting("lang", Locale.getDefault().language)

        activity?.let {
            AdManagerInterstitialAd.load(
                it,
                mUnitId,
                adRequestBuilder.build(),
                object : AdManagerInterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                        super.onAdLoaded(interstitialAd)
                        // The ad is shown on the same activity the request was made with, as soon
                        // as it loads.
                        interstitialAd.show(activity)
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        Timber.i(
                            "Interstitial" +
                                " Ad failed with error $adError with params $mUnitId | interstitial | app | $mTrackingName",
                        )
                    }
                },
            )
        }

        // Set right after the load is started, whatever its outcome and even when activity is
        // null, so a failed or skipped load still blocks further interstitials.
        InterstitialHelper.hasGeneratedInterstitialAd = true
    }
}
