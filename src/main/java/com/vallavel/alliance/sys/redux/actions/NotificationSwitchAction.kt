/*
 * Tracks a notification opt-in switch; its fields are mutable and have no defaults.
 */
package com.vallavel.alliance.sys.redux.actions

data class NotificationSwitchAction(
    var id: String?,
    var title: String?,
    var optIn: Boolean?
) : TrackingAction
