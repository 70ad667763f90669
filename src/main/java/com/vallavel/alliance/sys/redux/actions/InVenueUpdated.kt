/*
 * A UserAction data class carrying a single in-venue flag, either true or false.
 */
package com.vallavel.alliance.sys.redux.actions

data class InVenueUpdated(val isInVenue: Boolean): UserAction
