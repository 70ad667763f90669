/*
 * Holds the string keys that name colors and builds compound keys from them. Plain keys such as
 * "primary" can be scoped to a Component by putting its lookupKey and a dot in front. Two keys can
 * also be joined with a comma into one list string, where only the first key may be scoped. The
 * helpers are @JvmStatic, so Java code can call them on AllianceColor directly. The nested objects
 * hold the keys for the subscribe_pitch and purchase_handshake sections.
 */
package com.vallavel.alliance.sys.providers.constants

import com.vallavel.alliance.data.models.configuration.Component

object AllianceColor {
    const val BACKGROUND_COLOR = "background_color"
    const val NAME_TEXT_COLOR = "name_text_color"
    const val PLAYER_BORDER_COLOR = "player_border_color"
    const val PLAYER_NAME_COLOR = "player_name_text_color"
    /**
     * Unlike most keys here, this value is PascalCase. Keep it exactly as written: the string
     * value is what gets used, not the constant name.
     */
    const val DATETEXT = "TimeSinceText"
    const val SECONDARY = "secondary"
    const val PRIMARY = "primary"
    const val TERTIARY = "tertiary"
    const val PRIMARYTEXT = "primary_text"
    const val CONTENT_TEXT_COLOR = "PrimaryContentText"
    const val GAME_WIN_SCORE_COLOR = "game_win_score_color"
    const val GAME_LOSE_SCORE_COLOR = "game_lose_score_color"
    /**
     * Dotted values like this one already include their section name. Passed to the helpers below
     * with a component whose lookupKey is "home", this gives a three-part key:
     * "home.onboarding_pitch.button_text_color".
     */
    const val ONBOARDING_PITCH_BUTTON = "onboarding_pitch.button_text_color"
    const val LOYALTY_PITCH_BUTTON = "loyalty_setup.button_text_color"
    const val INLINE_AD = "ad_config.inline_ad_background"
    const val FLOATING_AD = "ad_config.footer_ad_background"
    const val MEDIA_INLINE_AD = "media_detail_listing_ad_background"
    const val SCHEDULE_HEADER_BG = "schedule_group_header_background_color"
    const val SCHEDULE_HEADER_TEXT = "schedule_group_header_text_color"

    // Persona Selector
    const val PERSONA_SELECTOR = "persona_menu.persona_selector_background"
    const val PERSONA_SELECTOR_OUTER = "persona_menu.persona_selector_outer_border"
    const val PERSONA_SELECTOR_INNER = "persona_menu.persona_selector_inner_border"

    // Footer
    const val FOOTER = "persona_menu.footer_background"
    const val FOOTER_BORDER = "persona_menu.footer_border"
    const val ACCOUNT_CENTER = "persona_menu.account_center_background"
    const val ACCOUNT_CENTER_BORDER = "persona_menu.account_center_border"

    // Style Config - Bottom Nav
    const val BOTTOM_TAB_BACKGROUND = "style_config.bottom_tab_nav_background_color"
    const val BOTTOM_TAB_FOREGROUND = "style_config.bottom_tab_nav_inactive_foreground_color"
    const val BOTTOM_TAB_FOREGROUND_ACTIVE = "style_config.bottom_tab_nav_active_foreground_color"

    // Style Config - Top Bar
    const val TOOLBAR = "style_config.toolbar_background_color"
    const val TOOLBAR_ICON_TINT = "style_config.top_bar_icon_tint"

    // Style Config - Primary Color
    const val PRIMARY_COLOR = "style_config.primary_color"

    // Style Config - Tabs
    const val TAB = "style_config.tab_background_color"
    const val TAB_TEXT_ACTICE = "style_config.active_tab_text"
    const val TAB_TEXT_INACTIVE = "style_config.inactive_tab_text"

    /**
     * Puts the component's lookupKey and a dot in front of color. For example, lookupKey "home"
     * with PRIMARY gives "home.primary". A null component or an empty color returns color
     * unchanged, so an empty color never becomes a bare "home.".
     */
    @JvmStatic
    fun getColorWithComponent(component: Component?, color: String): String {
        return if (component != null && color.isNotEmpty()) {
            component.lookupKey + "." + color
        } else {
            color
        }
    }

    /**
     * Joins the two keys with a comma and no spaces, so PRIMARY and SECONDARY give
     * "primary,secondary". Neither input is checked, so empty inputs stay as empty fields.
     */
    @JvmStatic
    fun getColorList(color: String, secondaryColor: String): String {
        return "$color,$secondaryColor"
    }

    /**
     * Does the same join, but only the first key gets the component prefix: lookupKey "home" gives
     * "home.primary,secondary". A null component or an empty color falls back to the plain join.
     */
    @JvmStatic
    fun getColorList(component: Component?, color: String, secondaryColor: String): String {
        return if (component != null && color.isNotEmpty()) {
            "${component.lookupKey}.$color,$secondaryColor"
        } else {
            "$color,$secondaryColor"
        }
    }

    /**
     * Takes the prefix as a raw string instead of a Component. The result is "key.color" only when
     * both key and color are non-empty; a null or empty key returns color alone.
     */
    @JvmStatic
    fun getColorWithComponentKey(key: String?, color: String): String {
        return if (!key.isNullOrEmpty() && color.isNotEmpty()) {
            "$key.$color"
        } else {
            color
        }
    }

    /**
     * Keys in the subscribe_pitch section, nested so callers qualify them as
     * AllianceColor.Subscription.
     */
    object Subscription {
        const val IntervalTextColor = "subscribe_pitch.interval_text_color"
        const val PricingTextColor = "subscribe_pitch.pricing_text_color"
        const val CardHeaderTextColor = "subscribe_pitch.card_header_text_color"
        const val CardTextColor = "subscribe_pitch.card_text_color"
        const val CardHeaderBackgroundColor = "subscribe_pitch.card_border_header_background_color"
        const val CardBackgroundColor = "subscribe_pitch.card_background_color"
        const val BackgroundColor = "subscribe_pitch.background_color"
        const val PrimaryButtonColor = "subscribe_pitch.primary_button_color"
        const val PrimaryButtonTextColor = "subscribe_pitch.primary_button_border_text_color"
    }

    /**
     * Keys in the purchase_handshake section. BackgroundColor also exists in Subscription, so the
     * enclosing object name tells the two apart.
     */
    object PurchaseHandshake {
        const val SpinnerColor = "purchase_handshake.spinner_color"
        const val TextColor = "purchase_handshake.text_color"
        const val ButtonBackgroundColor = "purchase_handshake.primary_button_color"
        const val ButtonTextColor = "purchase_handshake.primary_button_border_text_color"
        const val BackgroundColor = "purchase_handshake.background_color"
    }
}
