/*
 * Groups the fixed string keys and values used to read the app's component configuration into
 * nested objects, one per feature or component. Each leaf is a const val String, so the compiler
 * inlines its text at every use site and it can also serve in when branches and annotations. Most
 * groups follow a loose pattern: a LOOKUP_KEY or LookupKeys group, then Configurations, Values and
 * Preferences groups. No state or call order is involved; entries relate only through their text,
 * and several entries in different groups hold identical text. Only the outer object and
 * SentryLogger with its Tags are public; every other nested object is internal, so code outside
 * this module can't reach them.
 */
package com.vallavel.alliance.constants

object Components {

    internal object SharedConfigurations {
        const val ADOBE_TRACK_JSON = "adobe_tracking_json"
    }

    /**
     * Renaming a constant here is only a source change, but editing its text changes the exact
     * string every caller compares or looks up, because const values are inlined.
     */
    internal object AppConfig {
        const val LOOKUP_KEY = "app_config"

        internal object Configurations {
            const val PUSH_PROVIDER = "push_provider"
            const val MAIN_MENU_TYPE = "main_menu_type"
            const val AUTH_PROVIDER = "auth_provider"
            /**
             * Holds the same text, "onboarding_flow", as Pitch.ONBOARD_FLOW; the two are separate
             * constants, so editing one leaves the other unchanged and they stop matching.
             */
            const val ONBOARD_FLOW = "onboarding_flow"
        }

        /**
         * NONE here has the same text, "none", as Schedule.ConfigurationValue.NONE, so a plain
         * string comparison can't tell which group a value came from.
         */
        internal object Values {
            const val FIREBASE = "firebase"
            const val NONE = "none"
            const val TICKETMASTER = "ticketmaster"
            const val CLEENG = "cleeng"
            const val ROVER = "rover"
            const val FOOTER = "footer"
        }

        /**
         * Key texts don't share one prefix: some begin "preference_app_", while others such as
         * CURRENT_PERSONA ("selected_persona_id") don't, so grouping these keys by prefix would
         * miss entries.
         */
        internal object Preferences {
            const val ENABLE_DEBUG = "preference_app_enable_debug"
            const val CURRENT_PERSONA = "selected_persona_id"
            const val FORCE_RELOAD = "force_reload_bad_data"
            const val FORCE_UPDATE = "force_update_last_checked"
            const val PUSH_PROVIDER_LANGUAGE = "preference_app_push_provider_language"
            const val LANGUAGE = "preference_app_language"
            /**
             * The text of ENABLE_DEBUG, "preference_app_enable_debug", is a prefix of this one,
             * "preference_app_enable_debug_timestamp", so a startsWith check on ENABLE_DEBUG also
             * matches this key.
             */
            const val ENABLE_DEBUG_TIMESTAMP = "preference_app_enable_debug_timestamp"
            const val LAST_UPDATED = "app_release_last_updated"
            const val FAVORITE_PERSONA = "favorite_persona_id"
            const val FORCE_RELOAD_LANGUAGE = "force_reload_language_data"
        }


    }

    internal object FavoritePersona {
        const val LOOKUP_KEY = "favorite_persona_selector"

        internal object Configurations {
            /**
             * Same text, "message", as Pitch.Configurations.MESSAGE.
             */
            const val MESSAGE = "message"
            const val GROUPINGS = "persona_grouping_json"

        }

        internal object Preferences {
            const val USER_CHOSE_FAVORITE = "has_user_chosen_favorite_persona"
        }

    }


    internal object AccountCenter {
        const val LOOKUP_KEY = "account_center_config"

        /**
         * Keys come in three sets: a default set with no sign-in, a logged-in set and a logged-out
         * set. The logged-in top line is spread over three keys, part 1, a delimiter and part 2,
         * rather than one message.
         */
        internal object Configurations {
            //Out Of App Options
            const val LINE1_NOAUTH_MESSAGE = "top_line_default_message"
            const val LOGGED_OUT_NAME_MESSAGE = "logged_out_name_message"
            const val LOGGED_OUT_LOYALTY_MESSAGE = "logged_out_loyalty_message"
            const val LINE2_NOAUTH_MESSAGE = "bottom_line_default_message"
            //Logged In Options
            const val LINE1_LOGGED_IN_MESSAGE_PART1 = "top_line_logged_in_message_part_1"
            const val LINE1_LOGGED_IN_DELIMITER = "top_line_logged_in_delimiter"
            const val LINE1_LOGGED_IN_MESSAGE_PART2 = "top_line_logged_in_message_part_2"
            const val LOGGED_IN_LOYALTY_MESSAGE = "logged_in_loyalty_message"
            const val LINE2_LOGGED_IN_MESSAGE = "bottom_line_logged_in_message"
            //Logged Out Option
            const val LINE1_LOGGED_OUT_MESSAGE = "top_line_logged_out_message"
            const val LINE2_LOGGED_OUT_MESSAGE = "bottom_line_logged_out_message"
            //DeepLinks
            const val DEEPLINK = "on_tap_deep_link"
        }
    }

    internal object Pitch {
        /**
         * Sits directly on Pitch rather than inside LookupKeys or Configurations, and matches
         * AppConfig.Configurations.ONBOARD_FLOW in text.
         */
        const val ONBOARD_FLOW = "onboarding_flow"

        internal object LookupKeys {
            const val OTT_ONBOARDING_PITCH = "onboarding_ott"
            /**
             * Text "subscribe_pitch" equals OTT.LookupKeys.SUBSCRIBE_PITCH, so both constants name
             * the same key.
             */
            const val OTT_PITCH = "subscribe_pitch"

            const val NOTIFICATIONS_SETUP = "notification_setup"
            const val SSO_PITCH = "sso_pitch"
            const val ONBOARDING_PITCH = "onboarding_pitch"
            const val LOCATION_SETUP = "location_setup"
            const val LOYALTY_SETUP = "loyalty_setup"
        }

        internal object Configurations {
            //Generic Options
            const val BACKGROUND_IMAGE = "background"
            const val BACKGROUND_COLOR = "background_color"
            const val FOREGROUND_IMAGE = "foreground"
            const val FOREGROUND_TEXT_COLOR = "foreground_text_color"
            const val MESSAGE = "message"
            const val MESSAGE_TEXT_COLOR = "message_text_color"
            /**
             * Prefixes and postfixes are partial texts. Joined with an underscore,
             * PRIMARY_BUTTON_PREFIX and BUTTON_TEXT_POSTFIX give "primary_button_text", the same
             * form as the full SKIP_BUTTON_TEXT key "skip_button_text" below.
             */
            const val SKIP_BUTTON_PREFIX = "skip_button"
            const val SKIP_BUTTON_TEXT = "skip_button_text"
            const val FAILURE_TEXT = "failure_text"

            //Button Options
            const val PRIMARY_BUTTON_PREFIX = "primary_button"
            const val SECONDARY_BUTTON_PREFIX = "secondary_button"
            const val DEFAULT_BUTTON_PREFIX = "default_button"
            /**
             * Despite the name, the text is "border_text_color"; joined with an underscore to
             * SECONDARY_BUTTON_PREFIX it would give "secondary_button_border_text_color".
             */
            const val BUTTON_TEXT_COLOR_POSTFIX = "border_text_color"
            const val BUTTON_COLOR_POSTFIX = "color"
            const val BUTTON_TEXT_POSTFIX = "text"

            //DeepLinks
            const val PRIMARY_BUTTON_DEEPLINK = "primary_button_deep_link"
            const val SECONDARY_BUTTON_DEEPLINK = "secondary_button_deep_link"

            //SSO Pitch Options
            const val PERSONA_OVERRIDE = "marketing_campaign_persona_lookup_key_override"
            const val RESTORE_LINK_TEXT = "restore_link_text"
            const val RESTORE_LINK_DEEPLINK = "restore_link_deep_link"
            const val SHOW_CLOSE_BUTTON = "show_close_button"
            const val TERMS_TEXT = "terms_of_service_text"
            const val TERMS_DEEPLINK = "terms_of_service_on_tap_deeplink"
            const val PRIVACY_POLICY_DEEPLINK = "privacy_policy_on_tap_deeplink"

        }

        /**
         * Three of these texts start with "has_user_seen_"; SEEN_INTRO_SCREENS is
         * "user_seen_intro_screens" without the "has_".
         */
        internal object Preferences {
            const val SEEN_APP_INTRO = "has_user_seen_appintro"
            const val SEEN_ONBOARDING_PITCH = "has_user_seen_onboarding_pitch"
            const val SEEN_LOYALTY_SETUP = "has_user_seen_loyalty_setup"
            const val SEEN_INTRO_SCREENS = "user_seen_intro_screens"
        }
        
        
    }

    /**
     * The four lookup keys don't share one style: ADVANCED_LOOKUP_KEY uses a hyphen
     * ("advanced-settings") and SDK_INFO_LOOKUP_KEY is camel case ("sdkInfo"), unlike the
     * underscore style of most keys in this object, so exact text and case matter.
     */
    internal object Settings {
        const val LOOKUP_KEY = "settings"

        const val DEBUG_LOOKUP_KEY = "debug"
        const val SDK_INFO_LOOKUP_KEY = "sdkInfo"
        const val ADVANCED_LOOKUP_KEY = "advanced-settings"

        internal object Values {
            /**
             * Its text begins "preference_" like the keys in Preferences below, yet it is grouped
             * under Values.
             */
            const val NOTIFICATION_FILTER = "preference_notification_channel"
            const val BASIC_PASSWORD = "YOUR_BASIC_PASSWORD"
            const val ADVANCED_PASSWORD = "YOUR_ADVANCED_PASSWORD"
        }

        internal object Preferences {
            const val NOTIFICATIONS_ENABLED = "preference_notifications_enabled"
            const val DEVELOPMENT_MODE = "preference_development_mode"
            const val ADVANCED_DEVELOPMENT_MODE = "preference_advanced_development_mode"
        }

        internal object Configurations {
            const val PRIVACY_POLICY_URL = "privacy_policy_url"
            const val TOS_URL = "terms_of_service_url"
            const val NOTIFICATION_CHANNEL_GROUPS = "user_notification_channel_groups"

        }

        /**
         * Cells one and two each have a logged-out and a logged-in text plus deeplink; cell three
         * has a single text and deeplink with no split by sign-in state.
         */
        internal object AccountConfigurations {
            const val SHOW_ACCOUNT = "show_account_actions"
            const val CELL_ONE_LOGGED_OUT_TEXT = "cell_one_logged_out_text"
            const val CELL_TWO_LOGGED_OUT_TEXT = "cell_two_logged_out_text"
            const val CELL_ONE_LOGGED_OUT_DEEPLINK = "cell_one_logged_out_on_tap_deeplink"
            const val CELL_TWO_LOGGED_OUT_DEEPLINK = "cell_two_logged_out_on_tap_deeplink"
            const val CELL_ONE_LOGGED_IN_TEXT = "cell_one_logged_in_text"
            const val CELL_TWO_LOGGED_IN_TEXT = "cell_two_logged_in_text"
            const val CELL_ONE_LOGGED_IN_DEEPLINK = "cell_one_logged_in_on_tap_deeplink"
            const val CELL_TWO_LOGGED_IN_DEEPLINK = "cell_two_logged_in_on_tap_deeplink"
            const val CELL_THREE_TEXT = "cell_three_text"
            const val CELL_THREE_DEEPLINK = "cell_three_on_tap_deeplink"
        }


    }

    internal object Review {
        const val LOOKUP_KEY = "review"
    }

    internal object StyleConfig {
        const val LOOKUP_KEY = "style_config"

        internal object Configurations {
            //Generic Options
            const val TOP_BAR_ICON = "top_bar_icon"

        }
    }

    internal object AdConfig {
        const val LOOKUP_KEY = "ad_config"

        internal object Values {
            /**
             * A single pipe character. Kotlin's split with a String delimiter treats it literally,
             * but passed as a regular expression, for example through Regex or Java's
             * String.split, a bare pipe means alternation and must be escaped.
             */
            const val AD_DELIMITER = "|"
        }

        internal object Configurations {
            const val AD_UNIT_PATH = "ad_unit_path"
            const val BANNER_SIZE = "banner_size"
            /**
             * Same text, "available_ad_slots", as Media.Audio.Configurations.AD_SLOTS and
             * LiveAudio.Configurations.AD_SLOTS.
             */
            const val AVAILABLE_AD_SLOTS = "available_ad_slots"
            const val SHOW_INLINE_ADS = "show_inline_ads"
            const val SHOW_INTERSTITIAL = "show_interstitial"
        }

    }

    internal object Menu {
        const val LOOKUP_KEY = "persona_menu"

        /**
         * Several color constants drop "_color" from their text: FOOTER_BACKGROUND_COLOR is
         * "footer_background" and FOOTER_BORDER_COLOR is "footer_border", while
         * MENU_BACKGROUND_COLOR keeps "color" in "list_background_color".
         */
        internal object Configurations {
            const val MENU_BACKGROUND_COLOR = "list_background_color"
            const val MENU_TEXT_COLOR = "list_text_color"
            const val FOOTER_IMAGE = "footer_image_url"
            const val FOOTER_DEEPLINK = "footer_deep_link"
            const val FOOTER_BACKGROUND_COLOR = "footer_background"
            const val FOOTER_BORDER_COLOR = "footer_border"
            const val ACCOUNT_CENTER_BORDER_COLOR = "account_center_border"
            const val ACCOUNT_CENTER_BACKGROUND_COLOR = "account_center_background"
            const val ACCOUNT_CENTER_HEADING_FIRST = "account_center_heading_first"
            const val ACCOUNT_CENTER_HEADING_SECOND = "account_center_heading_second"
            const val ACCOUNT_CENTER_IMAGE_URL = "account_center_image_url"
            const val PERSONA_SELECTOR_OUTER_BORDER = "persona_selector_outer_border"
            const val PERSONA_SELECTOR_INNER_BORDER = "persona_selector_inner_border"
            const val PERSONA_SELECTOR_BACKGROUND_COLOR = "persona_selector_background"
            const val HIGHLIGHT_COLOR = "account_center_highlight_color"
        }
        
        

    }

    /**
     * Content has no lookup key of its own; its MAX_ROWS text "max_rows" equals
     * Media.Configurations.MAX_ROWS.
     */
    internal object Content {
        internal object Configurations {
            const val MAX_ROWS = "max_rows"
            const val DEEPLINK = "on_tap_deeplink"
        }
    }

    internal object Media {
        internal object Configurations {
            const val MAX_ROWS = "max_rows"
            const val FILTER_BY_KEY = "media_tag"
            const val MEDIA_JSON = "adobe_media_tracking_json"
        }

        internal object Preferences {
            const val CORRELATOR = "pref_vast_correlator"
        }

        /**
         * AUDIO_DETAIL and AUDIO_LISTING sit directly on Audio, beside its Configurations group,
         * rather than in a LookupKeys group.
         */
        internal object Audio {
            const val AUDIO_DETAIL = "audio_detail"
            const val AUDIO_LISTING = "audio_listing"

            internal object Configurations {
                /**
                 * Same text, "on_share_deeplink", as Share.Configurations.DEEPLINK.
                 */
                const val SHARE_DEEPLINK = "on_share_deeplink"
                const val AD_SLOTS = "available_ad_slots"
            }

        }
        
        internal object Video {
            const val VIDEO_DETAIL = "video_detail"

            internal object Configurations {
                const val DVR_DISABLED = "disable_dvr"
                const val CAST_ENABLED = "enable_chromecast"
            }

        }
        
        internal object News {
            const val NFL_NEWS_DETAIL = "nfl_news_detail"

        }

        internal object GalleryPhotoDetail {
            const val PHOTO_DETAIL = "gallery_photo_detail"

        }

        /**
         * A lookup key nested under Media, unlike Menu or Settings, which keep LOOKUP_KEY at their
         * own top level.
         */
        internal object PersonaHome {
            const val LOOKUP_KEY = "persona_home"

        }

        
    }

    internal object Person {

        internal object Configurations {
            const val PERSON_TYPE = "person_type"
            /**
             * Same text as Content.Configurations.DEEPLINK, but differs from AccountCenter's
             * "on_tap_deep_link".
             */
            const val DEEPLINK = "on_tap_deeplink"
        }
    }

    internal object Share {
        const val MEDIA_SHARE = "media_share"

        internal object PhotoDetail {
            const val SHARE_HOST = "photo_share"
            const val SHARE_URL = "alliance-new-sandbox://$SHARE_HOST?content_type=photo&analytics_title={Photo.analytics_title}&analytics_id={Photo.analytics_id}&share_url={Photo.imageUrl}&image_url={Photo.imageUrl}&click_tracking_name=Share"
        }

        internal object Configurations {
            const val DEEPLINK = "on_share_deeplink"
        }
    }

    internal object Roster {

        /**
         * Texts for sort fields; NAME, LAST_NAME and FIRST_NAME are three distinct keys.
         */
        internal object Sort {
            const val JERSEY = "jersey_number"
            const val NAME = "name"
            const val LAST_NAME = "last_name"
            const val FIRST_NAME = "first_name"
            const val POSITION = "position"
        }

        internal object Configurations {
            /**
             * GROUP_BY text is plural ("group_by_keys") while SORT_BY is singular ("sort_by_key").
             */
            const val GROUP_BY = "group_by_keys"
            const val SORT_BY = "sort_by_key"
        }

    }

    internal object Schedule {

        internal object LookupKeys {
            const val TEAM_SCHEDULE = "team_schedule"
            const val LEAGUE_SCHEDULE = "league_schedule"
        }

        internal object Configurations {
            const val GROUP_BY = "group_games_by"
            const val FILTER_BY = "filter_games_by"
            const val TAB_BY = "tab_by"
            const val NEXT_GAME_TEXT = "next_up_text"
            const val LAST_GAME_TEXT = "last_game_text"
            const val LIVE_GAME_TEXT = "live_game_text"
            const val SHOW_LOCATION_LABEL = "show_location_label"
            const val HOUR_OFFSET = "key_game_hour_offset"
            const val KEY_GAME_HANDLING = "key_game_handling"
            const val HIDE_PRE_SEASON = "hide_pre_season"
            const val TICKETS_DEEPLINK = "on_tap_ticket_deeplink"
            const val PIN_KEY_GAME = "pin_key_game"
            const val LABEL = "label"
            const val SECONDARY_LABEL = "secondary_label"
            const val LABEL_PAST = "post_game_label"
            const val ACTION_ICON = "action_icon_android"

        }

        /**
         * Candidate texts for the Configurations keys above; nothing in this object ties a given
         * value to a given key. NONE matches AppConfig.Values.NONE in text.
         */
        internal object ConfigurationValue {
            const val MONTH = "month"
            const val WEEK = "week"
            const val TEAM = "team"
            const val LEAGUE = "league"
            const val DAY = "day"
            const val NONE = "none"
            const val PRESEASON = "pre_season"
            const val SCROLL_TO_GAME = "scroll_to_game"
            const val PIN_TO_TOP = "pin_to_top"
            const val TICKETS = "tickets"
            const val SEASONTYPE = "season_type"


        }

    }

    internal object LiveAudio {
        const val LOOKUP_KEY = "live_audio_player"

        internal object Configurations {
            const val AUDIO_STREAM_URL = "audio_stream_url"
            const val TITLE = "audio_stream_title"
            const val IMAGE_URL = "default_image"
            /**
             * The constant is named WEBVIEW_URL but its text is just "link".
             */
            const val WEBVIEW_URL = "link"
            const val AD_SLOTS = "available_ad_slots"
        }
    }

    internal object PartnerWebView {
        /**
         * The three web view groups use distinct lookup keys, "open_webview",
         * "open_alliance_webview" and "advanced_webview".
         */
        const val LOOKUP_KEY = "open_webview"
    }

    internal object AllianceWebView {
        const val LOOKUP_KEY = "open_alliance_webview"

        internal object Configurations {
            const val ID = "id"
            const val MODEL_TYPE = "model_type"
            const val WEB_LINK = "web_link"
        }
    }

    internal object AdvancedWebView {
        const val LOOKUP_KEY = "advanced_webview"

        internal object Configurations {
            const val URL = "url"
            const val SHOW_BROWSER_BAR = "show_browser_bar"
            const val FORCE_CLICKS = "force_clicks_out_of_app"
            const val DISABLE_PULL_TO_REFRESH = "disable_pull_to_refresh"
            const val HEADER_PARAMS = "header_params"
            const val SHOW_IN_MODAL = "show_in_modal"
        }
    }

    internal object GamePlayer {
        const val LOOKUP_KEY = "game_player"
        const val DETAIL_LOOKUP_KEY = "game_player_detail"

        const val WEBLINK_LOOKUP_KEY = "nfl_game_player_second_screen"

        internal object Configurations {
            /**
             * A configuration field whose text names another lookup key, beside WEBLINK, which
             * names a deeplink field.
             */
            const val DETAIL_LOOKUP_LEY = "second_screen_lookup_key"
            const val WEBLINK = "second_screen_deeplink"
            const val HOST = "host"
            const val YAHOO_LINK = "yahoo_link"
            const val PRE_GAME_URL = "pre_game_url"
            const val URL_OVERRIDE = "live_game_player_url_override"
            const val CONVIVA_KEY = "conviva_config_customer_key"
            const val CONVIVA_URL = "conviva_config_gateway_url"
        }

        internal object Preferences {
            const val ENABLE_LOGS = "preference_gameplayer_enable_debug_logs"
        }
    }

    /**
     * Public, unlike the other nested objects, so its tag names can be used from outside this
     * module; both tag texts are camel case.
     */
    object SentryLogger {
        object Tags {
            const val INSTALLATION_ID: String = "installationId"
            const val SUBSCRIBER_ID: String = "subscriberId"
        }
    }

    /**
     * This object and the SDK-style objects after it pair a display NAME, containing spaces and
     * capitals, with lookup and deeplink texts in lower-case underscore form.
     */
    internal object Rover {
        const val NAME = "Rover SDK"
        const val DEEPLINK = "rover_inbox"
        const val JUDO_SCREEN = "judo_repeatable_screen"
        const val JUDO_NAME = "Judo SDK"
        const val JUDO_DEEPLINK = "rover_clips"
        internal object Configurations {
            const val URL = "url"
        }

    }

    internal object OTT {
        const val LOOKUP_KEY = "cleeng_config"
        const val NAME = "Cleeng SDK"
        /**
         * Most texts use underscores, but FORCE_TOKEN uses hyphens ("invalid-alliance-token") and
         * LOGOUT is the bare word "logout".
         */
        internal object LookupKeys {
            const val LOGIN = "cleeng_login"
            const val SIGNUP = "cleeng_sign_up"
            const val FORGOT_PASSWORD = "cleeng_reset_password"
            const val ACCOUNT = "cleeng_your_account"
            const val SUBSCRIPTIONS = "cleeng_your_subscriptions"
            const val LOGOUT = "logout"
            const val FORCE_TOKEN = "invalid-alliance-token"
            const val RECOVERY = "disaster_recovery"
            const val PURCHASE_HANDSHAKE = "purchase_handshake"
            const val CHECK_ENTITLED = "check_contents_entitled"
            const val SUBSCRIBE_PITCH = "subscribe_pitch"
        }

        internal object Configurations {
            const val PRIMARY_BUTTON_TEXT = "primary_button_text"
            const val SUPPORT_DEEPLINK = "contact_support_deeplink"
            const val RECEIPT_ADDITIONAL_PARAM = "capi_send_reciept_additional_query_param"
        }
        internal object Values {
            const val LANGAUGE_CODE = "language_code"
        }
    }

    internal object FirebaseMessaging {
        const val NAME = "Firebase Messaging"
        const val DEEPLINK = "messaging_inbox"
    }

    internal object VenueNext {
        const val NAME = "VenueNext SDK"
        const val LOOKUP_KEY = "venue_next_config"
        const val DEEPLINK = "venue_next_launch"
        /**
         * A two-letter text, unlike the longer DEEPLINK above.
         */
        const val DEEPLINK_VN = "vn"

        internal object BundleParams {
            const val VN_HOST = "vn_use_new_routing"
        }

        internal object Configurations {
            const val KEY = "initialize_key"
            const val ORGANIZATION = "organization_key"
            const val ENCODED_KEY = "encoded_key"
            const val PRIMARY_COLOR = "primary_color"
            const val ACCENT_COLOR = "accent_color"
            const val PROVIDER = "login_provider"
        }

        internal object Actions {
            const val ACTION = "action"
            const val EXPERIENCE = "experience"
            const val FNB = "fnb"
            const val MERCHANDISE = "merchandise"
            const val DRINKS = "drinks"
            const val WALLET = "wallet"
            const val ORDERS = "orders"
        }
    }

    /**
     * Two NAME and deeplink pairs share one LOOKUP_KEY.
     */
    internal object Ticketmaster {
        const val PSDK_NAME = "Presence SDK"
        const val MANAGE_DEEPLINK = "ticketmaster_manage_tickets"

        const val PURCHASE_NAME = "Purchase SDK"
        const val PURCHASE_DEEPLINK = "ticketmaster_purchase_tickets"

        const val LOOKUP_KEY = "ticketmaster_config"

        internal object Configurations {
            const val KEY = "consumer_key"
            const val NAME = "display_name"
            const val PRIMARY_COLOR = "branding_color"
        }

        internal object Preferences {
            /**
             * These preference keys use capitalized words ("Shared_Pref_…"), unlike the lower-case
             * keys elsewhere, so case must be kept exactly.
             */
            const val AUTOLOGOUT_FLAG = "Shared_Pref_Psdk_Autologout_Flag"
            const val AUTOLOGOUT_FILE = "Shared_Pref_Psdk_Upgrade_Logout"
        }
    }

    internal object Fannex {
        const val NAME = "Fannex"
        /**
         * Each SDK group names its key field KEY, but the texts differ, for example "customer_id"
         * here against "api_key" in IGotIt and "sdk_key" in FanMaker.
         */
        const val LOOKUP_KEY = "fannex_config"
        const val DEEPLINK = "fannex_launch"

        internal object Configurations {
            const val URL = "url"
            const val USER = "user"
            const val PASSWORD = "password"
            const val KEY = "customer_id"
        }
    }

    internal object IGotIt {
        const val NAME = "I Got It"
        const val LOOKUP_KEY = "i_got_it_init"
        const val DEEPLINK = "i_got_it_launch"

        internal object Configurations {
            const val KEY = "api_key"
            const val USE_SANDBOX = "use_sandbox"
            const val DOMAIN = "sub_domain"
        }
    }

    internal object Zappar {
        const val NAME = "Zappar"
        const val LOOKUP_KEY = "zappar_init"
        const val DEEPLINK = "zappar_launch"
    }

    internal object RushSports {
        const val NAME = "Rush Sports"
        const val LOOKUP_KEY = "rush_sports_config"
        const val DEEPLINK = "rush_sports_launch"

        internal object Configurations {
            const val TEAM_NAME = "team_name"
        }
    }

    internal object FanMaker {
        const val NAME = "FanMaker"
        const val LOOKUP_KEY = "fanmaker_config"
        const val DEEPLINK = "fanmaker_launch"

        internal object Configurations {
            const val KEY = "sdk_key"
            /**
             * Same text, "background_color", as Pitch.Configurations.BACKGROUND_COLOR.
             */
            const val COLOR = "background_color"
        }
    }

    /**
     * Holds no key of its own; the lookup key lives in Auth and the crash-report key names in
     * Crashlytics.CustomKeys.
     */
    internal object Firebase {

        internal object Auth {
            const val LOOKUP_KEY = "firebase_init"

            internal object Configurations {
                const val SEND_DATA = "send_user_data_to_oracle"
            }

            internal object Params
        }

        internal object Crashlytics {
            internal object CustomKeys {
                const val PERSONA = "current_persona"
                const val RELEASE = "release_id"

            }
        }

    }

    internal object Adobe {
        /**
         * A deeplink text only, with no lookup key or configuration group.
         */
        const val DEEPLINK = "adobe_checker"
    }
}
