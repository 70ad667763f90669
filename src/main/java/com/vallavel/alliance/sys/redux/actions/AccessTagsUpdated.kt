/*
 * User action carrying the updated list of access tag strings.
 */
package com.vallavel.alliance.sys.redux.actions

data class AccessTagsUpdated(val accessTags: List<String>) : UserAction
