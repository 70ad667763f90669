/*
 * Bridge topic types for a clicked marketing card: In carries optional card and group identifiers,
 * codes and titles, plus nullable group position and card order. Out has no fields.
 */
package com.vallavel.alliance.ui.fragments.webview.topicdata

import no.nrk.nativebridge.TopicData

class MarketingCardClickedTopicData {
    class In(
        val marketing_card_analytics_id: String?,
        val marketing_card_analytics_title: String?,
        val marketing_card_group_analytics_title: String?,
        val marketing_card_group_analytics_id: String?,
        val marketing_card_group_code: String?,
        val marketing_card_code: String?,
        val marketing_card_group_position: Int?,
        val marketing_card_order: Int?,
        val marketing_card_group_analytics_card_size: String?
    ) : TopicData.In

    class Out : TopicData.Out
}
