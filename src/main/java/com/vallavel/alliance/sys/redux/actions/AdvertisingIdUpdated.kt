/*
 * A user action carrying the new advertising id, which may be null.
 */
package com.vallavel.alliance.sys.redux.actions

data class AdvertisingIdUpdated(
    val adId: String?
) : UserAction
