/*
 * User action carrying a Firebase Analytics identifier string, which may be null.
 */
package com.vallavel.alliance.sys.redux.actions

data class FirebaseAnalyticsIdUpdated(val analyticsId: String?) : UserAction
