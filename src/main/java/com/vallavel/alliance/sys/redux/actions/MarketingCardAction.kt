/*
 * Shared shape of TrackingActions that describe a marketing card and its group, with the position
 * and order given as integers; every property is nullable.
 */
package com.vallavel.alliance.sys.redux.actions

interface MarketingCardAction : TrackingAction {
    val id: String?
    val title: String?
    val marketingCardGroupAnalyticsTitle: String?
    val marketingCardGroupAnalyticsId: String?
    val marketingCardGroupCode: String?
    val marketingCardCode: String?
    val marketingCardGroupPosition: Int?
    val marketingCardOrder: Int?
    val marketingCardGroupAnalyticsCardSize: String?
}
