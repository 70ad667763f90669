/*
 * Bridge topic types for a tracked screen: In requires only a name; the event type, analytics and
 * content fields may be null.
 */
package com.vallavel.alliance.ui.fragments.webview.topicdata

import no.nrk.nativebridge.TopicData

class TrackScreenTopicData {
    class In(
        val name: String,
        val event_type: String?,
        val analytics_id: String?,
        val analytics_title: String?,
        val content_type: String?
    ) : TopicData.In

    class Out : TopicData.Out
}
