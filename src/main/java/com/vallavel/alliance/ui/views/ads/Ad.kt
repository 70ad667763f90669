/*
 * Models a banner ad request: a unit id, a slot, a Bundle of targeting extras, a background lookup
 * key and a cached AdeptAdView. The companion builds instances with default targeting and maps a
 * Component's configuration strings to an AdSize or a slot name.
 */
package com.vallavel.alliance.ui.views.ads

import android.os.Bundle
import com.vallavel.alliance.data.models.configuration.Component
import com.google.android.gms.ads.AdSize
import java.util.Locale

class Ad {
    var unitId: String? = null
    var slot: String? = null
    var extras = Bundle()

    var mCachedAd: AdeptAdView? = null

    val cachedAd: AdeptAdView?
        get() = mCachedAd

    var bgColor = "ad_config.listing_ad_background"

    fun putExtras(args: Bundle = Bundle()) {
        extras.putAll(args)
    }

    /**
     * Reads slot from extras rather than from the slot property, and missing s1, s2 or detailId
     * entries print as empty strings.
     */
    override fun toString(): String = "{'unit_id':'$unitId','slot':'${extras.getString(SLOT, "")}'," +
        "'s1':'${extras.getString("s1", "")}'," +
        "'s2':'${extras.getString("s2", "")}'," +
        "'detailId':'${extras.getString(DETAILID, "")}'}"

    object AdeptAdSize {
        val SPONSOR = AdSize(100, 30)
    }

    companion object {
        const val FLOATING_BANNER = "floating-banner"
        const val FLOATING_BANNER_320 = "floating-banner-320x50"
        const val SLOT = "slot"
        const val DETAILID = "detailId"

        @JvmStatic
        fun generateAd(
            unitId: String,
            slot: String? = null,
            section: String? = null,
            detailId: String? = null,
            bgLookupKey: String = "ad_config.inline_ad_background",
            args: Bundle = Bundle()
        ) = Ad().also {
            it.unitId = unitId
            // Caller args are copied first, so the s2, lang and slot values written below
            // overwrite same-named keys from args.
            it.putExtras(args)
            it.extras.apply {
                putString("s2", "app")
                putString("lang", Locale.getDefault().language)
                // A null slot falls back to FLOATING_BANNER, which is stored both in the property
                // and in the extras.
                if (slot == null) {
                    it.slot = FLOATING_BANNER
                    putString(SLOT, FLOATING_BANNER)
                } else {
                    it.slot = slot
                    putString(SLOT, slot)
                }
                section?.let {
                    putString("s1", section)
                }
                detailId?.let {
                    putString(DETAILID, detailId)
                }
            }
            it.bgColor = bgLookupKey
        }

        @JvmStatic
        fun getAdSizeFromComponent(component: Component): AdSize = component.getStringConfigurationOrNull("banner_size")
            ?.let { bannerSize ->
                when {
                    // Only a case-insensitive BANNER yields AdSize.BANNER: "banner" gives BANNER,
                    // while "LEADERBOARD" or a missing key gives SMART_BANNER.
                    bannerSize.equals("BANNER", true) -> AdSize.BANNER
                    bannerSize.equals("SMART_BANNER", true) -> AdSize.SMART_BANNER
                    else -> AdSize.SMART_BANNER
                }
            } ?: AdSize.SMART_BANNER

        @JvmStatic
        fun getAdSlotFromComponent(component: Component?): String? =
            component?.getStringConfigurationOrNull("available_ad_slots")
                ?.split("|")?.let { slots ->
                    when {
                        // Entries must match exactly, and the 320x50 slot wins, so
                        // "floating-banner|floating-banner-320x50" returns FLOATING_BANNER_320.
                        slots.contains("floating-banner-320x50") -> FLOATING_BANNER_320
                        slots.contains("floating-banner") -> FLOATING_BANNER
                        else -> null
                    }
                }
    }
}
