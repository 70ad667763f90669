/*
 * Yes/no facts about the user, sent inside AppUser to HiveMind.
 */
package com.vallavel.alliance.sys.hivemind

data class AppUserAttributes(
    val userExists: Boolean,
    val notifications: Boolean,
    val geoPush: Boolean,
    val inVenue: Boolean
)
