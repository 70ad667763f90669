package com.vallavel.alliance.constants

/**
 * The MarketingCardSize type represents the many possible card sizes.
 * Each item is defined by its aspect ratio.
 *
 * Get the correct size by using the factory function
 * [from]
 */
enum class MarketingCardSize {
    SIZE_16_9,
    SIZE_24_9,
    SIZE_32_9,
    SIZE_64_9,
    SIZE_3_4,
    SIZE_1_1,
    SIZE_5_7,
    UNKNOWN;

    companion object {

    /**
     * Convert the given [marketingCardType] to the respective MarketingCardSize item
     * by looking for each aspect ratio in the type's name
     */
    fun from(marketingCardType: MarketingCardType): MarketingCardSize {
        // toString() gives the constant name, such as MARKETING_SLIDER_CARD_3_4, not its cardType
        // "MarketingSliderCard3x4", so the underscore patterns below can match. Renaming a
        // constant changes its size.
        val cardTypeString = marketingCardType.toString()
        // Branches run in order and the first substring hit wins. MarketingCardType.UNKNOWN
        // contains no pattern and maps to UNKNOWN.
        return when {
            cardTypeString.contains("16_9") -> SIZE_16_9
            cardTypeString.contains("24_9") -> SIZE_24_9
            cardTypeString.contains("32_9") -> SIZE_32_9
            cardTypeString.contains("64_9") -> SIZE_64_9
            cardTypeString.contains("3_4") -> SIZE_3_4
            cardTypeString.contains("1_1") -> SIZE_1_1
            cardTypeString.contains("5_7") -> SIZE_5_7
            else -> UNKNOWN
        }
    }
    }
}
