/*
 * Holds a process-wide flag recording whether an interstitial ad was generated.
 */
package com.vallavel.alliance.ui.util

object InterstitialHelper {
    var hasGeneratedInterstitialAd: Boolean = false
}
