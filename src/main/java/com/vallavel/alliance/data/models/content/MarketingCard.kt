/*
 * Holds one marketing card's display and analytics data, filled either by box from a
 * MarketingCardGroupFragment.Item or by the secondary constructor. Each card can point back to its
 * MarketingCardGroup. trackView takes a group's analytics fields and dispatches one viewed action
 * to the main store, and the didFireTrack flag stops later calls on the same card from dispatching
 * again.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.content.fragment.MarketingCardFragment
import com.vallavel.alliance.content.fragment.MarketingCardGroupFragment
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.redux.actions.MarketingCardViewedAnalyticsAction

class MarketingCard() : IContent {

    override var id: String = ""
    override var analyticsId: String? = null
    override var analyticsTitle: String? = null
    private var adaReaderTitle: String? = null
    var order: Int = 0
    private var imageUrl: String? = null
    var url: String? = null
        private set
    var code: String? = null
    private var contentType: String? = null
    /**
     * This flag is public and mutable: trackView sets it, and setting it back to false lets the
     * next trackView call dispatch again.
     */
    var didFireTrack: Boolean = false

    var group: MarketingCardGroup? = null
    override val accessibilityText: String?
        get() = adaReaderTitle

    fun isVideo(): Boolean {
        // The match ignores case, so "video/mp4" also counts as video; a null contentType gives
        // false.
        return contentType?.equals("video/MP4", ignoreCase = true) == true
    }

    // Empty image urls are reported as null
    fun getImageUrl(): String? = imageUrl?.takeIf { it.isNotEmpty() }

    fun setImageUrl(url: String) {
        imageUrl = url
    }

    // Dispatches the viewed analytics action on the main thread, only once per card
    fun trackView(marketingCardGroup: MarketingCardGroup) {
        if (didFireTrack) return
        // The flag is raised before the dispatch, so it stays set even if the dispatch call
        // throws.
        didFireTrack = true
        // The group fields come from the argument rather than this.group, so the caller decides
        // which group the event is tied to.
        CoreModule.mainStore.dispatchMainThread(
            MarketingCardViewedAnalyticsAction(
                id = this.analyticsId,
                title = this.analyticsTitle,
                marketingCardGroupAnalyticsTitle = marketingCardGroup.analyticsTitle,
                marketingCardGroupAnalyticsId = marketingCardGroup.analyticsId,
                marketingCardGroupCode = marketingCardGroup.code,
                marketingCardCode = this.code,
                marketingCardGroupPosition = marketingCardGroup.position,
                marketingCardOrder = this.order,
                marketingCardGroupAnalyticsCardSize = marketingCardGroup.analyticsCardSize
            )
        )
    }

    override val isHidden: Boolean
        get() = false

    companion object {
        /**
         * Returns null when pItem is not a MarketingCardGroupFragment.Item or has no card
         * fragment. When group is omitted, the card gets a fresh empty MarketingCardGroup; passing
         * null explicitly leaves the group unset.
         */
        @JvmStatic
        fun box(pItem: Any?, group: MarketingCardGroup? = MarketingCardGroup()): MarketingCard? {
            val item: MarketingCardGroupFragment.Item? = (pItem as? MarketingCardGroupFragment.Item)
            val fragment: MarketingCardFragment = item?.marketingCardFragment ?: return null

            return MarketingCard().apply {
                id = fragment.id
                analyticsId = fragment.analyticsId
                analyticsTitle = fragment.analyticsTitle
                adaReaderTitle = fragment.adaReaderTitle
                order = fragment.order
                imageUrl = fragment.imageUrl
                url = fragment.url
                code = fragment.code
                contentType = fragment.contentType
                this.group = group
            }
        }
    }

    /**
     * url, code and group stay null and order stays 0, so a card built here has no link target.
     */
    constructor(
        id: String,
        adaReaderTitle: String,
        analyticsId: String,
        analyticsTitle: String,
        imageUrl: String,
        contentType: String
    ) : this() {
        this.id = id
        this.adaReaderTitle = adaReaderTitle
        this.analyticsId = analyticsId
        this.analyticsTitle = analyticsTitle
        this.imageUrl = imageUrl
        this.contentType = contentType
    }

}
