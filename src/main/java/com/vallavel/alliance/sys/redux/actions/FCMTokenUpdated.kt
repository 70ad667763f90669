/*
 * User action carrying the FCM token string, which may be null.
 */
package com.vallavel.alliance.sys.redux.actions

data class FCMTokenUpdated(val fcmToken: String?) : UserAction
