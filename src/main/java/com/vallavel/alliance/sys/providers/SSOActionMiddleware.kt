/*
 * Intercepts resume, login and launch-finished actions to start SSO user, access-tag and
 * entitlement refreshes, then passes every action, unchanged, to the next dispatcher.
 */
package com.vallavel.alliance.sys.providers

import com.vallavel.alliance.sys.redux.actions.ApplicationLaunchFinished
import com.vallavel.alliance.sys.redux.actions.ApplicationOnResume
import com.vallavel.alliance.sys.redux.actions.UserLoggedIn

import org.rekotlin.Action

internal class SSOActionMiddleware(private val next: (Action) -> Unit) : (Action) -> Unit {
    override fun invoke(action: Action) {
        if (action is ApplicationOnResume) {
            SSOProvider.loadAccessTags()
            SSOProvider.loadEntitlements()
        } else if (action is UserLoggedIn) {
            SSOProvider.getUserandTags()
            SSOProvider.loadEntitlements()
        } else if (action is ApplicationLaunchFinished) {
            SSOProvider.getUserandTags()
            SSOProvider.loadEntitlements()
        }

        // The refresh calls only launch background work, so reducers still get the action right
        // away.
        next(action)
    }
}
