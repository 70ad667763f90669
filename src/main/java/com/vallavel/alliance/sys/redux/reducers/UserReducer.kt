/*
 * Keeps the user profile state. A user action updates one or a few fields on a copy of the
 * previous state, or on a state seeded from UserProvider when none exists yet. After every user
 * action the location and notification flags are read again from UserProvider, whether or not the
 * action concerns them. Actions that are not user actions return the state untouched.
 */
package com.vallavel.alliance.sys.redux.reducers

import com.vallavel.alliance.sys.redux.actions.AccessTagsUpdated
import com.vallavel.alliance.sys.redux.actions.AdvertisingIdUpdated
import com.vallavel.alliance.sys.redux.actions.FCMTokenUpdated
import com.vallavel.alliance.sys.redux.actions.FavoriteTeamUpdated
import com.vallavel.alliance.sys.redux.actions.FirebaseAnalyticsIdUpdated
import com.vallavel.alliance.sys.redux.actions.FirebaseTagsUpdated
import com.vallavel.alliance.sys.redux.actions.HivemindTagsUpdated
import com.vallavel.alliance.sys.redux.actions.InVenueUpdated
import com.vallavel.alliance.sys.redux.actions.InstallationIdUpdated
import com.vallavel.alliance.sys.redux.actions.PushIdUpdated
import com.vallavel.alliance.sys.redux.actions.SubscriberIdUpdated
import com.vallavel.alliance.sys.redux.actions.SubscriberPlanCodesUpdated
import com.vallavel.alliance.sys.redux.actions.TicketingUpdated
import com.vallavel.alliance.sys.redux.actions.TicketingUserTokenUpdated
import com.vallavel.alliance.sys.redux.actions.UserAction
import com.vallavel.alliance.sys.redux.actions.UserIdUpdated
import com.vallavel.alliance.sys.redux.actions.UserInfoUpdated
import com.vallavel.alliance.sys.redux.state.UserState
import com.vallavel.alliance.sys.user.UserProvider
import org.rekotlin.Action

fun userReducer(action: Action, state: UserState?): UserState? {
    if (action is UserAction) {
        // The assignments below go to this copy, so the previous state object is not changed by
        // reducing.
        var userState: UserState? = state?.copy()

        // On the first user action the store has no state yet, so the fields this action does not
        // touch start from the provider's values instead of empty defaults.
        if (userState == null) {
            userState = initialUserState()
        }

        // The when has no else branch: a UserAction subtype not listed here changes no field but
        // still gets the flag refresh below and a new object.
        when (action) {
            is TicketingUpdated -> {
                // Ticketing updates replace the name and email together with the ticketing id, so
                // a null name in the action clears the stored one.
                userState.ticketingId = action.ticketingId
                userState.firstName = action.firstName
                userState.lastName = action.lastName
                userState.email = action.email
            }
            is UserInfoUpdated -> {
                userState.firstName = action.firstName
                userState.lastName = action.lastName
                userState.email = action.email
            }
            is PushIdUpdated -> userState.pushId = action.pushId
            is TicketingUserTokenUpdated -> userState.userToken = action.userToken
            is FavoriteTeamUpdated -> userState.favoriteTeam = action.favoriteTeam
            is HivemindTagsUpdated -> userState.hivemindTags = action.hivemindTags
            is FirebaseTagsUpdated -> userState.firebaseTags = action.firebaseTags
            is AccessTagsUpdated -> userState.accessTags = action.accessTags
            is AdvertisingIdUpdated -> userState.adId = action.adId
            is FCMTokenUpdated -> userState.fcmToken = action.fcmToken
            is InstallationIdUpdated -> userState.installationId = action.installationId
            is FirebaseAnalyticsIdUpdated -> userState.analyticsId = action.analyticsId
            is SubscriberIdUpdated -> userState.subscriberId = action.subscriberId
            is SubscriberPlanCodesUpdated -> userState.subscriberPlanCodes = action.subscriberPlanCodes
            is InVenueUpdated -> userState.isInVenue = action.isInVenue
            is UserIdUpdated -> userState.userId = action.userId
        }

        // Refreshed on every user action rather than through their own actions, so these two flags
        // follow the provider's answer at the time of the last user action.
        userState.locationEnabled = UserProvider.locationEnabled()
        userState.notificationsEnabled = UserProvider.notificationsEnabled()

        return userState
    }
    return state
}

/**
 * Every field is read from UserProvider. loyaltyId and honorific are set only here, because no
 * action in userReducer updates them. isInVenue is not passed, so it starts at whatever UserState
 * gives it.
 */
fun initialUserState(): UserState {
    return UserState(
            ticketingId = UserProvider.ticketingId,
            userToken = UserProvider.userToken,
            firstName = UserProvider.firstName,
            lastName = UserProvider.lastName,
            loyaltyId = UserProvider.loyaltyId,
            pushId = UserProvider.pushId,
            adId = UserProvider.adId,
            fcmToken = UserProvider.fcmToken,
            installationId = UserProvider.installationId,
            userId = UserProvider.userId,
            email = UserProvider.email,
            favoriteTeam = UserProvider.favoriteTeam,
            honorific = UserProvider.honorific,
            hivemindTags = UserProvider.hivemindTags,
            firebaseTags = UserProvider.firebaseTags,
            accessTags = UserProvider.accessTags,
            analyticsId = UserProvider.analyticsId,
            subscriberId = UserProvider.subscriberId,
            locationEnabled = UserProvider.locationEnabled(),
            subscriberPlanCodes = UserProvider.subscriberPlanCodes,
            notificationsEnabled = UserProvider.notificationsEnabled()
    )
}
