/*
 * Turns analytics actions and the login action into a single tracking record that describes only
 * the latest event. Each matching action starts from initialTrackingState, so the previous state
 * is dropped, not merged. A first if/else chain copies the action's fields and usually picks the
 * event type. A second, separate check then sets the event for marketing card views and clicks.
 * Most branches read the persona from AppPersonaProvider at reduce time; the persona switch takes
 * it from the action, and the share, Adobe, notification and wallet branches do not set it.
 */
package com.vallavel.alliance.sys.redux.reducers

import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.sys.redux.actions.AdobeDirectTrackingAction
import com.vallavel.alliance.sys.redux.actions.AdobeDirectTrackingState
import com.vallavel.alliance.sys.redux.actions.ContentViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.ItemClickedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.JudoScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.MarketingCardAction
import com.vallavel.alliance.sys.redux.actions.MarketingCardClickAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.MarketingCardViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.MediaConsumedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.MediaStateUpdateAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.NotificationOpenedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.NotificationSwitchAction
import com.vallavel.alliance.sys.redux.actions.PersonaSwitchAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.ShareAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.TrackingAction
import com.vallavel.alliance.sys.redux.actions.UserLoggedIn
import com.vallavel.alliance.sys.redux.actions.WalletOpenedAnalyticsAction
import com.vallavel.alliance.sys.redux.state.TrackingEventSource
import com.vallavel.alliance.sys.redux.state.TrackingEventType
import com.vallavel.alliance.sys.redux.state.TrackingState
import org.rekotlin.Action

// Every tracking action yields a fresh state; other actions keep the current one
fun trackingReducer(action: Action, state: TrackingState?): TrackingState? {
    // UserLoggedIn is accepted here next to TrackingAction, so a login also produces a tracking
    // record, with event login from the branch further down.
    if (action is TrackingAction || action is UserLoggedIn) {
        // Built new rather than copied from state, so fields such as secondsConsumed or the
        // marketing card codes from an earlier event cannot carry into an unrelated one.
        val trackingState = initialTrackingState()
        if (action is ContentViewedAnalyticsAction) {
            // The persona is read from the global provider when the action is reduced, not carried
            // on the action, so it reflects whichever persona is active at dispatch.
            trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
            trackingState.event = TrackingEventType.view
            trackingState.name = action.name
            trackingState.id = action.id
            trackingState.title = action.title
            trackingState.contentType = action.contentType
            trackingState.component = action.component
            trackingState.contentItem = action.contentItem
        } else if (action is ScreenViewedAnalyticsAction) {
            trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
            trackingState.event = TrackingEventType.view
            trackingState.name = action.name
            trackingState.id = action.id
            trackingState.title = action.title
            trackingState.component = action.component
        } else if (action is JudoScreenViewedAnalyticsAction) {
            trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
            trackingState.event = TrackingEventType.judo_view
            trackingState.title = action.title
            trackingState.adobeTrackingData = action.adobeTrackingData
            trackingState.subtitle = action.subtitle
        } else if (action is MediaStateUpdateAnalyticsAction) {
            trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
            trackingState.event = TrackingEventType.media_state_update
            // A null media passes through as null, but a non-null media that is not an IContent
            // makes this cast throw ClassCastException.
            trackingState.contentItem = action.media as IContent?
            trackingState.contentType = action.contentType
            trackingState.name = action.name
            trackingState.mediaState = action.mediaState
            trackingState.mediaAdState = action.mediaPlayerAdState
        } else if (action is MediaConsumedAnalyticsAction) {
            trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
            trackingState.event = TrackingEventType.media_consumed
            trackingState.name = action.name
            trackingState.id = action.id
            trackingState.title = action.title
            trackingState.contentType = action.contentType
            trackingState.secondsConsumed = action.secondsConsumed
            trackingState.contentItem = action.media as IContent?
            trackingState.currentTime = action.currentTime
        } else if (action is ItemClickedAnalyticsAction) {
            trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
            trackingState.event = TrackingEventType.click
            trackingState.name = action.name
        } else if (action is PersonaSwitchAnalyticsAction) {
            trackingState.event = TrackingEventType.persona_switch
            trackingState.persona = action.persona
        } else if (action is ShareAnalyticsAction) {
            trackingState.event = TrackingEventType.share
            trackingState.name = action.name
            trackingState.title = action.title
            trackingState.id = action.id
            trackingState.contentType = action.contentType
        } else if (action is MarketingCardAction) {
            trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
            trackingState.id = action.id
            trackingState.title = action.title
            trackingState.marketingCardGroupAnalyticsTitle = action.marketingCardGroupAnalyticsTitle
            trackingState.marketingCardGroupAnalyticsId = action.marketingCardGroupAnalyticsId
            trackingState.marketingCardGroupCode = action.marketingCardGroupCode
            trackingState.marketingCardCode = action.marketingCardCode
            trackingState.marketingCardGroupPosition = action.marketingCardGroupPosition
            trackingState.marketingCardOrder = action.marketingCardOrder
            trackingState.marketingCardGroupAnalyticsCardSize = action.marketingCardGroupAnalyticsCardSize
        } else if (action is UserLoggedIn) {
            trackingState.persona = AppPersonaProvider.currentPersona.lookupKey
            trackingState.event = TrackingEventType.login
            trackingState.cameFrom = action.cameFrom
        } else if (action is AdobeDirectTrackingAction) {
            // This branch and the next copy the same params and path and differ only in the event
            // type, adobe_action here and adobe_view below.
            trackingState.event = TrackingEventType.adobe_action
            trackingState.extraParams = action.params
            trackingState.path = action.path
        } else if (action is AdobeDirectTrackingState) {
            trackingState.event = TrackingEventType.adobe_view
            trackingState.extraParams = action.params
            trackingState.path = action.path
        } else if (action is NotificationSwitchAction) {
            trackingState.id = action.id
            trackingState.title = action.title
            // optIn is compared with true, so both false and null count as an opt-out.
            trackingState.event = if (action.optIn == true) TrackingEventType.notification_topic_opt_in else TrackingEventType.notification_topic_opt_out
        } else if (action is WalletOpenedAnalyticsAction) {
            trackingState.name = action.name
            trackingState.title = action.title
            trackingState.event = TrackingEventType.view_virtual_wallet
        } else if (action is NotificationOpenedAnalyticsAction) {
            trackingState.event = TrackingEventType.notification_open
            trackingState.title = action.title
            trackingState.notificationChannel = action.channel
        }
        // This check runs after the chain and whichever branch matched above, so for these two
        // types it overwrites any event that branch set.
        if (action is MarketingCardViewedAnalyticsAction) {
            trackingState.event = TrackingEventType.marketing_card_view
        } else if (action is MarketingCardClickAnalyticsAction) {
            trackingState.event = TrackingEventType.marketing_card_click
        }

        return trackingState
    }

    // Actions that are neither tracking actions nor UserLoggedIn return the given state as is,
    // including null.
    return state
}

/**
 * Each record is tagged with source FanReach; every other field keeps the default that
 * TrackingState gives it until a branch above sets it.
 */
fun initialTrackingState(): TrackingState {
    return TrackingState(TrackingEventSource.FanReach)
}
