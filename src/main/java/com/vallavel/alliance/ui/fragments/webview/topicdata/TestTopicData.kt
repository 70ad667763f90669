/*
 * Bridge topic whose In and Out each carry one string, foo.
 */
package com.vallavel.alliance.ui.fragments.webview.topicdata

import no.nrk.nativebridge.TopicData

class TestTopicData {
    class In(val foo: String) : TopicData.In
    class Out(val foo: String): TopicData.Out
}
