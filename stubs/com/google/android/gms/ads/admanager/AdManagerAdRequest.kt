// Stand-in for Google Mobile Ads' AdManagerAdRequest (com.google.android.gms.ads.admanager), which
// the served play-services-ads 19.0.1 lacks: an ad request with its custom targeting.
package com.google.android.gms.ads.admanager

import android.os.Bundle

class AdManagerAdRequest private constructor(val customTargeting: Bundle) {

    class Builder {
        private val targeting = Bundle()

        fun addCustomTargeting(key: String, value: String?) = apply { targeting.putString(key, value) }

        fun build() = AdManagerAdRequest(Bundle(targeting))
    }
}
