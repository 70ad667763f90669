/*
 * Bridge topic types whose In and Out both carry no fields.
 */
package com.vallavel.alliance.ui.fragments.webview.topicdata

import no.nrk.nativebridge.TopicData

class UpdateUserTopicData {
    class In : TopicData.In

    class Out : TopicData.Out
}
