/*
 * Holds a viewed marketing card's details as an action; every field is nullable and defaults to
 * null, so callers may fill any subset.
 */
package com.vallavel.alliance.sys.redux.actions

/**
 * Each field overrides a member of MarketingCardAction.
 */
data class MarketingCardViewedAnalyticsAction(
    override val id: String? = null,
    override val title: String? = null,
    override val marketingCardGroupAnalyticsTitle: String? = null,
    override val marketingCardGroupAnalyticsId: String? = null,
    override val marketingCardGroupCode: String? = null,
    override val marketingCardCode: String? = null,
    override val marketingCardGroupPosition: Int? = null,
    override val marketingCardOrder: Int? = null,
    override val marketingCardGroupAnalyticsCardSize: String? = null
) : MarketingCardAction
