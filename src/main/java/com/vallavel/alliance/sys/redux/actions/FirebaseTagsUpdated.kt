/*
 * User action carrying a non-null list of Firebase tag strings.
 */
package com.vallavel.alliance.sys.redux.actions

data class FirebaseTagsUpdated(val firebaseTags: List<String>) : UserAction
