/*
 * Bridge topic types for viewed content: In carries a required name plus optional analytics and
 * content fields.
 */
package com.vallavel.alliance.ui.fragments.webview.topicdata

import no.nrk.nativebridge.TopicData

class ContentViewedTopicData {
    class In(
        val name: String,
        val analytics_id: String?,
        val analytics_title: String?,
        val content_type: String?,
    ) : TopicData.In

    class Out : TopicData.Out
}
