/*
 * A user action carrying the new push id as a non-null string.
 */
package com.vallavel.alliance.sys.redux.actions

data class PushIdUpdated(
    val pushId: String
) : UserAction
