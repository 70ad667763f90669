/*
 * User action that carries an updated subscriber id, which may be null.
 */
package com.vallavel.alliance.sys.redux.actions

data class SubscriberIdUpdated (
    val subscriberId: String?
) : UserAction
