/*
 * Holds a marketing card group and its cards, and decides whether and how the group is shown. box
 * turns a MarketingCardGroupsQuery.Item into a group in several steps: it copies and trims the
 * header fields, derives the title, type and size flags, loads and sorts the child cards through
 * loadCards, and then picks a displayType from the size, the card count and any video content.
 * Groups that would not display come back as null. The secondary constructors build groups
 * directly with a fixed displayType. The remaining members are read-only helpers for headers,
 * call-to-action text and accessibility labels built with ContentDescriptionHelper.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.constants.AspectRatio
import com.vallavel.alliance.constants.MarketingCardSize
import com.vallavel.alliance.constants.MarketingCardType
import com.vallavel.alliance.constants.MarketingViewType
import com.vallavel.alliance.content.MarketingCardGroupsQuery
import com.vallavel.alliance.content.fragment.MarketingCardGroupFragment
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.util.ConversionUtil
import com.vallavel.alliance.ui.util.ContentDescriptionHelper

class MarketingCardGroup() : IContent {
    override var id: String = ""
    var header: String? = null
    var headerTwo: String? = null
    var cards: List<MarketingCard> = emptyList()
    var order: Int = 0
    var position: Int = 0
    var showAsCard: Boolean = false
    override var analyticsTitle: String? = null
    var code: String? = null
    override var analyticsId: String? = null
    /**
     * The default here is 0.0, but box sets 1.0 when the fragment has no ratio, and the video
     * constructor defaults to 16:9.
     */
    var aspectRatio: Double? = 0.0
    var headerImageLink: String? = null
    var analyticsCardSize: String? = null
    var headerImageUrl: String? = null
    var headerImageAdaTitle: String? = null
    var ctaUrl: String? = null
    var ctaText: String? = null
    var cardType: MarketingCardType = MarketingCardType.UNKNOWN
    var cardSize: MarketingCardSize = MarketingCardSize.UNKNOWN
    var shouldShowImageTitle: Boolean = false
    var shouldShowTextTitle: Boolean = false
    var hasVideoCards: Boolean = false

    override val accessibilityText: String
        get() {
            // Groups with several cards read as a heading, single cards as a button
            return if (multipleCards()) {
                // For example, header "Deals" and headerTwo "Summer" give "Deals. Summer" before
                // the trait is applied.
                val title = "$header. $headerTwo"
                ContentDescriptionHelper.getTraitedLabel(title, ContentDescriptionHelper.ADATrait.HEADING)
            } else {
                // With zero or one card, the label also carries the first card's
                // accessibilityText, so the whole group reads as one button.
                val title =
                    "$header. $headerTwo. ${cards.firstOrNull()?.accessibilityText}."
                ContentDescriptionHelper.getTraitedLabel(title, ContentDescriptionHelper.ADATrait.BUTTON)
            }
        }

    // Other Properties
    var displayType: MarketingViewType = MarketingViewType.SINGLE

    fun hasSmallHeader(): Boolean {
        return !header.isNullOrEmpty()
    }

    fun hasLargeHeader(): Boolean {
        return !headerTwo.isNullOrEmpty()
    }

    /**
     * Needs at least one card, because first() throws NoSuchElementException on an empty list.
     */
    val firstCard: MarketingCard
        get() = cards.first()

    override val isHidden: Boolean
        get() = false

    fun getCTAWithChevron(): String {
        return "$ctaText ›"
    }

    /**
     * Zero or one card gives false; only two or more count as multiple.
     */
    fun multipleCards(): Boolean {
        return cards.count() > 1
    }

    fun showCTA(): Boolean {
        return !ctaText.isNullOrEmpty() && !ctaUrl.isNullOrEmpty()
    }

    val headerTitleAccessibilityText: String
        get() = ContentDescriptionHelper.getTraitedLabel(
            "$header. $headerTwo",
            ContentDescriptionHelper.ADATrait.HEADING
        )

    val headerImageAccessibilityText: String?
        get() {
            // A non-null headerImageLink makes the image a button. When the link is null, the
            // elvis falls through to a heading label with the same title.
            return headerImageLink?.let {
                ContentDescriptionHelper.getTraitedLabel(
                    headerImageAdaTitle,
                    ContentDescriptionHelper.ADATrait.BUTTON
                )
            } ?: ContentDescriptionHelper.getTraitedLabel(
                headerImageAdaTitle,
                ContentDescriptionHelper.ADATrait.HEADING
            )
        }

    /**
     * cards stay empty here even though displayType is MULTIPLE.
     */
    constructor(id: String, position: Int, order: Int) : this() {
        this.id = id
        this.order = order
        this.position = position
        this.displayType = MarketingViewType.MULTIPLE
    }

    /**
     * Wraps one card with the given display type and sets hasVideoCards to true without checking
     * the card's contentType.
     */
    constructor(
        id: String,
        position: Int,
        order: Int,
        displayType: MarketingViewType,
        card: MarketingCard,
        aspectRatio: Double = AspectRatio.RATIO_16_9
    ) : this() {
        this.id = id
        this.order = order
        this.position = position
        this.displayType = displayType
        this.cards = listOf(card)
        this.hasVideoCards = true
        this.aspectRatio = aspectRatio
    }

    companion object {
        /**
         * Box the provided items into MarketingCards belonging to the given group, sorted by order
         */
        @JvmStatic
        private fun loadCards(
            marketingCards: List<MarketingCardGroupFragment.Item>,
            group: MarketingCardGroup
        ): List<MarketingCard> {
            // Items that do not box to a MarketingCard are dropped before sorting. sortedBy is
            // stable, so cards with equal order keep their input order.
            return ConversionUtil.boxList(
                marketingCards,
                mutableMapOf("group" to group)
            )
                .mapNotNull { it as? MarketingCard }
                .sortedBy { it.order }
        }


        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?): MarketingCardGroupFragment? {
            // Anything that is not a MarketingCardGroupsQuery.Item gives null, which makes box
            // return null.
            return (mItem as? MarketingCardGroupsQuery.Item)?.marketingCardGroupFragment
        }

        @JvmStatic
        fun box(pItem: Any?): MarketingCardGroup? {
            // Get the fragment for the item
            val fragment: MarketingCardGroupFragment = getFragmentFromItem(pItem)
                ?: return null

            val group = MarketingCardGroup().apply {
                this.id = fragment.id
                // Headers are trimmed, so whitespace-only text becomes empty and counts as absent
                // in hasSmallHeader, hasLargeHeader and the title flags.
                this.header = fragment.header?.trim()
                this.headerTwo = fragment.headerTwo?.trim()
                this.order = fragment.order
                this.position = fragment.position
                this.code = fragment.code
                this.analyticsId = fragment.analyticsId
                this.analyticsTitle = fragment.analyticsTitle
                this.analyticsCardSize = fragment.analyticsCardSize
                this.aspectRatio = fragment.aspectRatio ?: 1.0
                this.headerImageLink = fragment.headerImageLink
                this.headerImageUrl = fragment.headerImageUrl
                this.headerImageAdaTitle = fragment.headerImageAdaTitle
                // The image title wins over the text title: when headerImageUrl is set,
                // shouldShowTextTitle is false even if headers exist. These lines read header and
                // headerImageUrl, so they must come after those assignments.
                this.shouldShowImageTitle =
                    !headerImageUrl.isNullOrEmpty()
                this.shouldShowTextTitle =
                    (!header.isNullOrEmpty() || !headerTwo.isNullOrEmpty()) && !shouldShowImageTitle
                this.ctaUrl = fragment.ctaUrl
                this.ctaText = fragment.ctaText
                // A null cardType is passed as an empty string. showAsCard reads the raw value
                // instead, and cardSize is derived from the parsed type.
                this.cardType =
                    MarketingCardType.safeValueOf(fragment.cardType ?: "")
                this.showAsCard =
                    MarketingCardType.isCard(fragment.cardType)
                this.cardSize = MarketingCardSize.from(cardType)

                // Load MarketingCard Models
                fragment.marketingCards?.items?.let { cardFragments ->
                    this.cards = loadCards(cardFragments, this)
                }

                // Card properties depend on the loaded cards, so must be updated after
                hasVideoCards = areAnyCardsVideo(this.cards)

                // Determine display type after checking hasVideoCards
                displayType = when {
                    // The cases are checked in order and the first match wins. For example, three
                    // cards with one video give NO_DISPLAY, a single video card gives SINGLE, and
                    // three non-video cards give MULTIPLE.
                    cardSize == MarketingCardSize.UNKNOWN ->
                        MarketingViewType.NO_DISPLAY

                    // This case also covers a fragment with no marketingCards items, because cards
                    // then keep their empty default.
                    cards.isEmpty() ->
                        MarketingViewType.NO_DISPLAY

                    cards.count() > 1 && hasVideoCards ->
                        MarketingViewType.NO_DISPLAY

                    cards.count() == 1 ->
                        MarketingViewType.SINGLE

                    else ->
                        MarketingViewType.MULTIPLE
                }
            }

            // Groups that would not display are dropped here, so box never returns a NO_DISPLAY
            // group.
            return if (group.displayType == MarketingViewType.NO_DISPLAY) {
                null
            } else {
                group
            }
        }

        private fun areAnyCardsVideo(cards: List<MarketingCard>): Boolean {
            return cards.any { it.isVideo() }
        }

    }
}
