package com.vallavel.alliance.constants

/*
 * The MarketingCardType enum maps each marketing card layout to its raw card type string.
 */
enum class MarketingCardType(val cardType: String) {
    MARKETING_SLIDER_CARD_16_9("MarketingSliderCard16x9"),
    MARKETING_SLIDER_16_9("MarketingSlider16x9"),
    MARKETING_SLIDER_1_1("MarketingSlider1x1"),
    MARKETING_SLIDER_CARD_1_1("MarketingSliderCard1x1"),
    MARKETING_SLIDER_CARD_64_9("MarketingSliderCard64x9"),
    MARKETING_SLIDER_64_9("MarketingSlider64x9"),
    MARKETING_SLIDER_CARD_32_9("MarketingSliderCard32x9"),
    MARKETING_SLIDER_32_9("MarketingSlider32x9"),
    MARKETING_SLIDER_CARD_24_9("MarketingSliderCard24x9"),
    MARKETING_SLIDER_24_9("MarketingSlider24x9"),
    MARKETING_SLIDER_CARD_3_4("MarketingSliderCard3x4"),
    MARKETING_SLIDER_3_4("MarketingSlider3x4"),
    MARKETING_SLIDER_5_7("MarketingSlider5x7"),
    UNKNOWN("UNKNOWN");

    companion object{
        /**
         * Convert the raw string to the respective MarketingCardType item
         * by comparing each item's card type to the given [rawValue]
         */
        fun safeValueOf(rawValue: String) : MarketingCardType {
            // Exact, case-sensitive match on cardType. Any other string, including the same text
            // in a different case, yields UNKNOWN.
            return values().firstOrNull { it.cardType == (rawValue) }
                ?: UNKNOWN
        }

        /**
         * Determines if the given card type is indeed a Card
         */

        fun isCard(rawValue: String?) : Boolean{
            // Case-sensitive substring test on the raw string. Null gives false,
            // "MarketingSliderCard16x9" gives true and "MarketingSlider16x9" gives false.
            return rawValue?.contains("Card") == true
        }
    }
}
