/*
 * A TrackingAction recording a marketing card click, which implements MarketingCardAction's
 * properties as data-class fields.
 */
package com.vallavel.alliance.sys.redux.actions

/**
 * Every field defaults to null, so callers can pass only the known values by name; equality
 * compares all nine fields.
 */
data class MarketingCardClickAnalyticsAction(
    override val id: String? = null,
    override val title: String? = null,
    override val marketingCardGroupAnalyticsTitle: String? = null,
    override val marketingCardGroupAnalyticsId: String? = null,
    override val marketingCardGroupCode: String? = null,
    override val marketingCardCode: String? = null,
    override val marketingCardGroupPosition: Int? = null,
    override val marketingCardOrder: Int? = null,
    override val marketingCardGroupAnalyticsCardSize: String? = null,
) : MarketingCardAction
