package com.vallavel.alliance.sys.hivemind

import com.vallavel.alliance.sys.redux.actions.ApplicationDidFinishOnBoarding
import com.vallavel.alliance.sys.redux.actions.ApplicationLaunchFinished
import com.vallavel.alliance.sys.redux.actions.ApplicationOnResume
import com.vallavel.alliance.sys.redux.actions.InVenueUpdated
import com.vallavel.alliance.sys.redux.actions.UserLoggedIn
import com.vallavel.alliance.sys.redux.actions.UserLoggedOut
import org.rekotlin.Action

/**
 * Redux middleware: it starts Hivemind fetches as side effects, then always passes the action on.
 */
internal class HiveMindActionHandler(private val next: (Action) -> Unit) : (Action) -> Unit {
    override fun invoke(action: Action) {
        // Actions not listed fall through with no side effects.
        when (action) {
            is UserLoggedIn -> {
                // Fetch and update tags
                HiveMind.fetchAndUpdateHivemindTags()
                HiveMind.fetchAndUpdateFirebaseTags()
            }
            is UserLoggedOut -> {
                // Fetch and update tags
                HiveMind.fetchAndUpdateHivemindTags()
                HiveMind.fetchAndUpdateFirebaseTags()
            }
            is ApplicationDidFinishOnBoarding -> {
                // Fetch and update tags
                HiveMind.fetchAndUpdateHivemindTags()
                HiveMind.fetchAndUpdateFirebaseTags()
            }
            is ApplicationOnResume -> {
                // Fetch and update in venue status
                HiveMind.fetchAndUpdateInVenue()
                // Fetch and update tags
                HiveMind.fetchAndUpdateHivemindTags()
                HiveMind.fetchAndUpdateFirebaseTags()
            }
            is ApplicationLaunchFinished -> {
                // Fetch and update in venue status
                HiveMind.fetchAndUpdateInVenue()
                // Register the Hivemind Debug Screen
                HiveMind.registerHivemindDebugScreen()
            }
            is InVenueUpdated -> {
                // Fetch and update tags
                HiveMind.fetchAndUpdateHivemindTags()
            }
        }

        // Forwarded right after the fetches start. Their results come back later as separate
        // dispatches, so reducers see this action first.
        next(action)
    }
}
