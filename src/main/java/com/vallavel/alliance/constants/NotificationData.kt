package com.vallavel.alliance.constants

object NotificationData {

    /**
     * remote push image URL
     */
    const val IMAGE = "image"

    /**
     *  Deep link URL
     */
    const val DEEPLINK = "deeplink"

    /**
     * remote push title
     */
    const val TITLE = "title"

    /**
     * remote push body text
     */
    const val BODY = "body"

    const val COLLAPSE_KEY = "collapse_key"

    /**
     * Keys prefixed with "google." are added by Firebase Cloud Messaging itself, not by the
     * sender's data payload.
     */
    const val SENT_TIME = "google.sent_time"

    /**
     * FCM message id
     */
    const val MID = "google.message_id"
}
