/*
 * Chooses dimension resource ids for the width and height of a marketing card group, and decides
 * when a group must display as multiple cards. Width depends only on the card size; height in
 * multi-card mode checks the card type before the size. Both sizing methods branch on
 * item.multipleCards(), so their results depend on whatever that call reports for the group.
 */
package com.vallavel.alliance.ui.util.listhelpers

import com.vallavel.alliance.constants.MarketingCardSize
import com.vallavel.alliance.constants.MarketingCardType
import com.vallavel.alliance.constants.MarketingViewType
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.content.MarketingCardGroup

object MarketingCardHelper {

    @JvmStatic
    fun getListCardWidthRes(item: MarketingCardGroup): Int {
        // Only the 16:9, 32:9 and 64:9 widths change between modes: they wrap content with
        // multiple cards and match the parent with a single card. 24:9, 3:4 and 1:1 map to the
        // same resource in both modes, and an unknown size falls back to db_match.
        val multipleCards = item.multipleCards()
        val cardSize = item.cardSize

        return if (multipleCards) {
            when (cardSize) {
                MarketingCardSize.SIZE_16_9 -> R.dimen.db_wrap
                MarketingCardSize.SIZE_24_9 -> R.dimen.mcard_single_24_9_width
                MarketingCardSize.SIZE_32_9 -> R.dimen.db_wrap
                MarketingCardSize.SIZE_64_9 -> R.dimen.db_wrap
                MarketingCardSize.SIZE_3_4 -> R.dimen.mcard_single_3_4_width
                MarketingCardSize.SIZE_1_1 -> R.dimen.mcard_multiple_1_1_width
                else -> R.dimen.db_match
            }
        } else {
            when (cardSize) {
                MarketingCardSize.SIZE_16_9 -> R.dimen.db_match
                MarketingCardSize.SIZE_24_9 -> R.dimen.mcard_single_24_9_width
                MarketingCardSize.SIZE_32_9 -> R.dimen.db_match
                MarketingCardSize.SIZE_64_9 -> R.dimen.db_match
                MarketingCardSize.SIZE_3_4 -> R.dimen.mcard_single_3_4_width
                MarketingCardSize.SIZE_1_1 -> R.dimen.mcard_multiple_1_1_width
                else -> R.dimen.db_match
            }
        }
    }

    @JvmStatic
    fun getListCardHeightRes(item: MarketingCardGroup): Int {
        val multipleCards = item.multipleCards()

        return if (multipleCards) {
            // The slider type checks come first, so a matching type wins over the size checks
            // below. A 16:9, 32:9 or 64:9 group whose type matches none of them falls through to
            // db_match.
            when {
                item.cardType == MarketingCardType.MARKETING_SLIDER_CARD_16_9 -> R.dimen.mcard_multiple_16_9_height_title
                item.cardType == MarketingCardType.MARKETING_SLIDER_16_9 -> R.dimen.mcard_multiple_16_9_height_no_title

                item.cardType == MarketingCardType.MARKETING_SLIDER_CARD_32_9 -> R.dimen.mcard_multiple_32_9_height_title
                item.cardType == MarketingCardType.MARKETING_SLIDER_32_9 -> R.dimen.mcard_multiple_32_9_height_no_title

                item.cardType == MarketingCardType.MARKETING_SLIDER_CARD_64_9 -> R.dimen.mcard_multiple_64_9_height_title
                item.cardType == MarketingCardType.MARKETING_SLIDER_64_9 -> R.dimen.mcard_multiple_64_9_height_no_title

                item.cardSize == MarketingCardSize.SIZE_3_4 -> R.dimen.mcard_multiple_3_4_height

                item.cardSize == MarketingCardSize.SIZE_1_1 -> R.dimen.mcard_multiple_1_1_height

                item.cardSize == MarketingCardSize.SIZE_24_9 -> R.dimen.mcard_single_24_9_height

                else -> R.dimen.db_match
            }
        } else {
            when {
                // For a single card, the 16:9, 32:9, 64:9 and 3:4 heights wrap content. 1:1 and
                // 24:9 keep the same fixed heights they use in multi-card mode.
                item.cardSize == MarketingCardSize.SIZE_16_9 && !item.multipleCards() -> R.dimen.db_wrap
                item.cardSize == MarketingCardSize.SIZE_32_9 -> R.dimen.db_wrap
                item.cardSize == MarketingCardSize.SIZE_64_9 -> R.dimen.db_wrap
                item.cardSize == MarketingCardSize.SIZE_3_4 -> R.dimen.db_wrap
                item.cardSize == MarketingCardSize.SIZE_1_1 -> R.dimen.mcard_multiple_1_1_height
                item.cardSize == MarketingCardSize.SIZE_24_9 -> R.dimen.mcard_single_24_9_height
                else -> R.dimen.db_match
            }
        }
    }

    fun forceMultipleCardDisplay(group: MarketingCardGroup): Boolean {
        return group.displayType == MarketingViewType.MULTIPLE ||
                group.cardSize == MarketingCardSize.SIZE_24_9 ||
                group.cardSize == MarketingCardSize.SIZE_3_4 ||
                group.cardSize == MarketingCardSize.SIZE_1_1
    }
}
