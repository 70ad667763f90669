/*
 * A UserAction data class holding a hivemind tag list; equality compares the list contents.
 */
package com.vallavel.alliance.sys.redux.actions

data class HivemindTagsUpdated(val hivemindTags: List<String>) : UserAction
