/*
 * Gathers the string keys used for routing and splits them into nested objects by where each key
 * is read: URL query parameters, Bundle extras, flag values and other keys. Every entry is matched
 * as exact text. Changing a value here therefore breaks any sender or reader that still uses the
 * old text.
 */
package com.vallavel.alliance.constants

object RoutingParams {

    /**
     * Query parameter names; each value must match the parameter text exactly, including case.
     */
    object QueryParams {
        const val CAME_FROM = "came_from"
        const val CONTENT_TYPE = "content_type"
        const val ID = "id"
        const val EVENT_ID = "event_id"
        const val LEAGUE_CODE = "league_code"
        const val VIDEO_ID = "video_id"
        const val ANDROID_PACKAGE_NAME = "android_package_name"
        const val AUDIO_ID = "audio_id"
        const val SHARE_URL = "share_url"
        const val SHARE_IMAGE = "share_image"
        const val CLICK_TRACKING_NAME = "click_tracking_name"
        const val SOURCE = "source"
        const val SHOW_MODAL = "show_in_modal"
        const val TEAM_CODE = "team_code"
        /**
         * Unlike most keys here this one is camelCase, so it must be written exactly as shown.
         */
        const val MEDIA_TYPE = "mediaType"
        const val SSO = "sso"
        const val USER_TAGS = "tags"
        const val SHOW_CREATE_ACCOUNT = "show_create_account_link"
        const val CLEENG_TOKEN = "allianceCleengToken"
        const val LANGUAGE = "language_code"
        const val SHOW_GAME_PLAYER = "show_game_player"
        const val DISABLE_PULL_TO_REFRESH = "disable_pull_to_refresh"
        const val ALLOW_ROTATION = "allow_rotation"
        const val IS_DETAIL = "is_detail"
        const val LINK = "link"
        const val SHOW_BROWSER_BAR = "show_browser_bar"
        const val FORCE_CLICKS_OUT_OF_APP = "force_clicks_out_of_app"
        const val ANALYTICS_ID = "analytics_id"
        const val ANALYTICS_TITLE = "analytics_title"
        /**
         * Same text as Bundle.COMPONENT_LOOKUP_KEY, so one value serves both as a query parameter
         * and a Bundle key.
         */
        const val COMPONENT_LOOKUP_KEY = "component_lookup_key"
        const val PERSONA_LOOKUP_KEY = "persona_lookup_key"
        const val ACTION = "action"
        const val MEDIA_TAG = "media_tag"
    }

    /**
     * Keys for values carried in a Bundle; several values differ from their constant names, for
     * example TRACKING_NAME is stored under name.
     */
    object Bundle {
        const val POSITION = "position"
        const val ARTICLE_FILTER_TYPE = "article_filter_type"
        const val SCHEDULE_TYPE = "schedule_type"
        const val HAS_UP_BUTTON = "has_up_button"
        const val CAME_FROM_APP_INTRO = "came_from_app_intro"
        const val IS_AUDIO_STREAM = "is_audio_stream"
        const val IS_AUDIO_RESUME = "is_resume"
        const val WEBVIEW_TYPE = "webview_type"
        const val DESTINATION_URL = "destination_url"
        const val FORCE_DEEPLINK = "force_initial_deeplink"
        const val HOST = "data_host"
        const val URI = "data_uri"
        const val ROUTE_URL = "route_url"
        const val IS_CHEERLEADER_MEDIA = "is_cheerleader_media"

        const val PURCHASE_RECEIPT = "billing_offer_id"
        const val COMPONENT_ACTIVITY_KEY = "component_key"
        const val COMPONENT_URI_LOOKUP_KEY = "component_uri_lookup_key"
        const val COMPONENT_LOOKUP_KEY = "component_lookup_key"
        const val PERSONA_FILTER_BY = "persona_filter_by"
        const val PERSONA_FILTER_VALUE = "persona_filter_value"
        const val GROUP_UUID = "group_uuid"
        const val TRACKING_NAME = "name"
        const val PHOTO_ID = "photo_id"
        const val MEDIA_ID = "media_id"
        const val GALLERY_ID = "gallery_id"
    }

    /**
     * Boolean flag values written as the text true and false, for values held as strings.
     */
    object Values {
        const val TRUE = "true"
        const val FALSE = "false"
        const val EMPTY = ""
    }

    /**
     * Other keys that fit neither query parameters nor Bundle extras.
     */
    object Keys {
        const val SINGLE_PANE = "single_pane"
    }
}
