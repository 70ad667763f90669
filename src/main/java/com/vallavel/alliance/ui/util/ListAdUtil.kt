/*
 * Inserts inline banner ads into a copy of a feed list at regular spacing, leaving the input list
 * untouched. Both public methods return the input unchanged when the unit id or section is
 * missing. Each ad is built through getBannerAdForPosition with a 1-based slot number. When
 * slotList is given, an ad is skipped unless slotList contains the ad's slot as a substring.
 */
package com.vallavel.alliance.ui.util

import com.vallavel.alliance.ui.views.ads.Ad
import java.util.LinkedList

object ListAdUtil {
    fun appendAdsToList(
        list: List<Any?>,
        unitId: String?,
        section: String?,
        count: Int = 5,
        spacing: Int = 5,
        slotList: String? = null,
        background: String = "ad_config.inline_ad_background"
    ): List<Any?> {

        if (unitId.isNullOrEmpty() || section.isNullOrEmpty()) {
            return list
        }

        val outList = LinkedList<Any?>()
        outList.addAll(list)
        for (index in 1..count) {
            val ad = getBannerAdForPosition(index, unitId, section, background)
            val slot = ad.slot
            if (slotList == null || slot == null || slotList.contains(slot)) {
                // index*(spacing+1)-1 accounts for ads already inserted: with spacing 5 the ads go
                // to 5, 11 and 17, so each follows five original items. An index at or past the
                // end is skipped, so no ad is appended after the last item.
                val newIndex = index * spacing + index - 1
                if (newIndex < outList.size) {
                    outList.add(newIndex, ad)
                }
            }
        }

        return outList
    }

    fun appendAdsToListWithStartPosition(
        list: List<Any?>,
        unitId: String?,
        section: String?,
        startPosition: Int = 0,
        spacing: Int = 5,
        slotList: String? = null,
        background: String = "ad_config.inline_ad_background"
    ): List<Any?> {

        if (unitId.isNullOrEmpty() || section.isNullOrEmpty()) {
            return list
        }

        val outList = LinkedList<Any?>()
        outList.addAll(list)
        val count = list.size
        // An empty list with start 0 still gets one ad, using slot number 1; an empty list with
        // any other start gets none.
        if (startPosition == 0 && outList.isEmpty()) {
            outList.add(getBannerAdForPosition(startPosition + 1, unitId, section, background))
        } else {
            val listSize = count / spacing
            if (startPosition <= listSize) {
                for (index in startPosition..listSize) {
                    val ad = getBannerAdForPosition(index + 1, unitId, section, background)
                    val slot = ad.slot
                    if (slotList == null || slot == null || slotList.contains(slot)) {
                        // The first ad goes exactly at startPosition and later ones at
                        // index*(spacing+1). For example, 12 items with spacing 5 and start 0 give
                        // listSize 2 and ads at 0, 6 and 12, so each ad follows five items.
                        val newIndex =
                            if (index == startPosition) startPosition else index * spacing + index
                        if (newIndex < outList.size) {
                            outList.add(newIndex, ad)
                        }
                    }
                }
            }
        }

        return outList
    }

    private fun getBannerAdForPosition(
        index: Int,
        adUnit: String,
        section: String?,
        inlineAdBackgroundPath: String = "ad_config.inline_ad_background"
    ): Ad {
        return Ad.generateAd(
            adUnit,
            "inline${index}-banner",
            section,
            bgLookupKey = inlineAdBackgroundPath,
        )
    }
}
