// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads), which the served
// play-services-ads 19.0.1 lacks: why an ad did not load.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "LoadAdError(code=$code, message=$message, domain=$domain)"

    internal companion object {
        /** No ad is ever served here: every request ends with this. */
        fun noFill() = LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")
    }
}
