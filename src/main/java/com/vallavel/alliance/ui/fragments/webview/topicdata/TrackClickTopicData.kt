/*
 * Bridge topic types for a tracked click: In requires a name and event type. It also carries an
 * optional analytics id, title and url, and the same optional marketing card and group fields used
 * elsewhere. Out has no fields.
 */
package com.vallavel.alliance.ui.fragments.webview.topicdata

import no.nrk.nativebridge.TopicData

class TrackClickTopicData {
    class In(
        val name: String,
        val event_type: String,
        val analytics_id: String?,
        val analytics_title: String?,
        val url: String?,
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
