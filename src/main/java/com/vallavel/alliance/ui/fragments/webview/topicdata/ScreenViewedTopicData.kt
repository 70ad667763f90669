/*
 * Bridge topic types for a viewed screen: In carries a required name and optional analytics id and
 * title.
 */
package com.vallavel.alliance.ui.fragments.webview.topicdata

import no.nrk.nativebridge.TopicData

class ScreenViewedTopicData {
    class In(
        val name: String,
        val analytics_id: String?,
        val analytics_title: String?,
    ) : TopicData.In

    class Out : TopicData.Out
}
