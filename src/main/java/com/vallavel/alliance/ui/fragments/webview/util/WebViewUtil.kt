/*
 * Reports analytics for web view screens to the main store in two ways. When a screen opens, it
 * tracks the component and its optional content directly. It also registers handlers on a native
 * bridge connection that turn topic messages from the page into analytics actions. Every analytics
 * action goes through dispatchMainThread with CoreModule.mainStore. Every handler except
 * updateUser sends a reply topic back to the page, and trackClick replies only for names other
 * than "marketing_tile". addTrackingHandlers must run once the web view and its connection exist;
 * with either one null it registers nothing.
 */
package com.vallavel.alliance.ui.fragments.webview.util

import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.redux.actions.ContentViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.ItemClickedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.MarketingCardClickAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.MarketingCardViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.state.TrackingContentType
import com.vallavel.alliance.ui.fragments.webview.topicdata.ContentViewedTopicData
import com.vallavel.alliance.ui.fragments.webview.topicdata.MarketingCardClickedTopicData
import com.vallavel.alliance.ui.fragments.webview.topicdata.MarketingCardViewedTopicData
import com.vallavel.alliance.ui.fragments.webview.topicdata.ScreenViewedTopicData
import com.vallavel.alliance.ui.fragments.webview.topicdata.TestTopicData
import com.vallavel.alliance.ui.fragments.webview.topicdata.TrackClickTopicData
import com.vallavel.alliance.ui.fragments.webview.topicdata.TrackScreenTopicData
import com.vallavel.alliance.ui.fragments.webview.topicdata.UpdateUserTopicData
import no.nrk.nativebridge.NativeBridgeWebView

/**
 * Holds no fields of its own; all shared state is reached through CoreModule.mainStore and
 * SSOProvider.
 */
object WebViewUtil {

    /**
     * Picks the kind of event from whether content is present. With null content it dispatches a
     * bare screen view carrying only the component's tracking name, which is itself null when the
     * component is null. Otherwise it hands off to trackContentWebView.
     */
    fun trackAllianceWebView(component: Component?, contentObject: IContent?) {
        if (contentObject == null) {
            dispatchMainThread(
                CoreModule.mainStore,
                ScreenViewedAnalyticsAction(
                    id = null,
                    name = component?.trackingName,
                    title = null,
                )
            )
        } else {
            trackContentWebView(component, contentObject)
        }
    }

    /**
     * The content type is computed before the branch but is only sent in the Media branch. Media
     * content becomes a content view that also carries the component and the content object
     * itself. Any other content becomes a screen view with its analytics id and title, and its
     * type is dropped.
     */
    fun trackContentWebView(component: Component?, contentObject: IContent) {
        val type = TrackingContentType.from(contentObject)

        if (contentObject is Media){
            dispatchMainThread(
                CoreModule.mainStore,
                ContentViewedAnalyticsAction(
                    id = contentObject.analyticsId,
                    name = component?.trackingName,
                    title = contentObject.analyticsTitle,
                    contentType = type,
                    component = component,
                    contentObject,
                )
            )
        } else {
            dispatchMainThread(
                CoreModule.mainStore,
                ScreenViewedAnalyticsAction(
                    id = contentObject.analyticsId,
                    name = component?.trackingName,
                    title = contentObject.analyticsTitle,
                    )
            )
        }
    }

    /**
     * Each block below reads webview?.connection again. A missing connection therefore skips every
     * registration silently instead of failing.
     */
    fun addTrackingHandlers(webview: NativeBridgeWebView?) {
        // The "test" topic ignores its input and answers on the same topic name with a fixed
        // message, which lets a page check the bridge round trip.
        webview?.connection?.let { webViewConnection ->
            webViewConnection.addHandler<TestTopicData.In>("test") { _ ->
                webViewConnection.send(
                    "test",
                    TestTopicData.Out("Hey I am passing this back to you!")
                )
            }
        }

        // The incoming analytics fields map one to one onto the action. Note that the reply topic
        // is "screenViewed" rather than the incoming "screenView".
        webview?.connection?.let { webViewConnection ->
            webViewConnection.addHandler<ScreenViewedTopicData.In>("screenView") { input ->
                dispatchMainThread(
                    CoreModule.mainStore,
                    ScreenViewedAnalyticsAction(
                        id = input.analytics_id,
                        name = input.name,
                        title = input.analytics_title
                    )
                )
                // This reply is sent after every screenView message, whatever the dispatch does.
                webViewConnection.send(
                    "screenViewed",
                    ScreenViewedTopicData.Out()
                )
            }
        }

        webview?.connection?.let { webViewConnection ->
            webViewConnection.addHandler<TrackClickTopicData.In>("trackClick") { input ->
                // Clicks named "marketing_tile" are neither tracked nor answered here
                if (input.name != "marketing_tile") {
                    // Only the click name is forwarded; the action carries no id or title.
                    dispatchMainThread(
                        CoreModule.mainStore,
                        ItemClickedAnalyticsAction(name = input.name)
                    )
                    // The acknowledgement goes out on the same topic name the click arrived on.
                    webViewConnection.send(
                        "trackClick",
                        TrackClickTopicData.Out()
                    )
                }
            }
        }

        // A content view is dispatched only when content_type names a TrackingContentType
        // constant.
        webview?.connection?.let { webViewConnection ->
            webViewConnection.addHandler<ContentViewedTopicData.In>("contentView") { input ->
                val contentType = input.content_type?.let {
                    // valueOf matches constant names exactly and is case sensitive. runCatching
                    // turns an unknown or differently cased string into null instead of an
                    // exception that would escape the handler.
                    runCatching { TrackingContentType.valueOf(
                        it
                    ) }.getOrNull()
                }
                // When the type is null or unknown, nothing is dispatched, but the reply below is
                // still sent.
                contentType?.let {
                    // Unlike trackContentWebView, this action is built without a component or
                    // content object.
                    dispatchMainThread(
                        CoreModule.mainStore,
                        ContentViewedAnalyticsAction(
                            id = input.analytics_id,
                            name = input.name,
                            title = input.analytics_title,
                            contentType = it,
                        )
                    )
                }

                // The reply topic "contentViewed" differs from the incoming "contentView".
                webViewConnection.send(
                    "contentViewed",
                    ContentViewedTopicData.Out()
                )
            }
        }

        // All nine marketing card fields are copied unchanged from the message into the viewed
        // action.
        webview?.connection?.let { webViewConnection ->
            webViewConnection.addHandler<MarketingCardViewedTopicData.In>("marketingCardViewed") { input ->
                dispatchMainThread(
                   CoreModule.mainStore, MarketingCardViewedAnalyticsAction(
                        id = input.marketing_card_analytics_id,
                        title = input.marketing_card_analytics_title,
                        marketingCardGroupAnalyticsTitle = input.marketing_card_group_analytics_title,
                        marketingCardGroupAnalyticsId = input.marketing_card_group_analytics_id,
                        marketingCardGroupCode = input.marketing_card_group_code,
                        marketingCardCode = input.marketing_card_code,
                        marketingCardGroupPosition = input.marketing_card_group_position,
                        marketingCardOrder = input.marketing_card_order,
                        marketingCardGroupAnalyticsCardSize = input.marketing_card_group_analytics_card_size
                    )
                )
                // The acknowledgement uses the same topic name as the incoming message.
                webViewConnection.send(
                    "marketingCardViewed",
                    MarketingCardViewedTopicData.Out()
                )
            }
        }

        // This uses the same field mapping as marketingCardViewed but dispatches the click action
        // instead.
        webview?.connection?.let { webViewConnection ->
            webViewConnection.addHandler<MarketingCardClickedTopicData.In>("marketingCardClicked") { input ->
                dispatchMainThread(
                    CoreModule.mainStore, MarketingCardClickAnalyticsAction(
                        id = input.marketing_card_analytics_id,
                        title = input.marketing_card_analytics_title,
                        marketingCardGroupAnalyticsTitle = input.marketing_card_group_analytics_title,
                        marketingCardGroupAnalyticsId = input.marketing_card_group_analytics_id,
                        marketingCardGroupCode = input.marketing_card_group_code,
                        marketingCardCode = input.marketing_card_code,
                        marketingCardGroupPosition = input.marketing_card_group_position,
                        marketingCardOrder = input.marketing_card_order,
                        marketingCardGroupAnalyticsCardSize = input.marketing_card_group_analytics_card_size
                    )
                )
                // The acknowledgement here also reuses the incoming topic name.
                webViewConnection.send(
                    "marketingCardClicked",
                    MarketingCardClickedTopicData.Out()
                )
            }
        }

        // This topic merges the two screen paths. A valid content type leads to a content view;
        // otherwise a plain screen view is sent.
        webview?.connection?.let { webViewConnection ->
            webViewConnection.addHandler<TrackScreenTopicData.In>("trackScreen") { input ->
                val contentType = input.content_type?.let {
                    // This is the same exact-name parse as in contentView, so a misspelled type
                    // falls through to the screen view branch.
                    runCatching { TrackingContentType.valueOf(
                        it
                    ) }.getOrNull()
                }
                if (contentType != null) {
                    // A recognised type wins, and event_type is not checked on this path.
                    dispatchMainThread(
                        CoreModule.mainStore,
                        ContentViewedAnalyticsAction(
                            id = input.analytics_id,
                            name = input.name,
                            title = input.analytics_title,
                            contentType = contentType,
                        )
                    )
                } else {
                    // The filter here reads event_type, whereas trackClick compares name against
                    // the same string. A "marketing_tile" event with no valid content type is
                    // therefore not tracked at all.
                    if (input.event_type != "marketing_tile") {
                        dispatchMainThread(
                            CoreModule.mainStore,
                            ScreenViewedAnalyticsAction(
                                id = input.analytics_id,
                                name = input.name,
                                title = input.analytics_title,
                            )
                        )
                    }
                }
                // The reply is sent on every path, including the skipped marketing_tile case.
                webViewConnection.send(
                    "trackScreen",
                    TrackScreenTopicData.Out()
                )
            }
        }

        // The message body is ignored. This handler only asks SSOProvider to refresh the user and
        // tags, and it sends no reply topic.
        webview?.connection?.let { webViewConnection ->
            webViewConnection.addHandler<UpdateUserTopicData.In>("updateUser") { _ ->
                SSOProvider.getUserandTags()
            }
        }


    }
}
