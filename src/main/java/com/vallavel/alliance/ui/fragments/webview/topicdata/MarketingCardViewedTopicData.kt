/*
 * Bridge topic types for a viewed marketing card: In has the same nine optional card and group
 * fields as the clicked-card topic. Out is empty.
 */
package com.vallavel.alliance.ui.fragments.webview.topicdata

import no.nrk.nativebridge.TopicData

class MarketingCardViewedTopicData {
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
