/*
 * Enumerates tracking event kinds: views, clicks, media progress, marketing cards, sharing, login
 * and notification topic choices.
 */
package com.vallavel.alliance.sys.redux.state

enum class TrackingEventType {
    view,
    click,
    persona_switch,
    media_state_update,
    media_consumed,
    marketing_card_view,
    marketing_card_click,
    login,
    share,
    judo_view,
    adobe_view,
    adobe_action,
    notification_open,
    notification_topic_opt_in,
    notification_topic_opt_out,
    view_virtual_wallet
}
