/*
 * A UserAction data class carrying an installation id, which may be null.
 */
package com.vallavel.alliance.sys.redux.actions

data class InstallationIdUpdated(val installationId: String?): UserAction
