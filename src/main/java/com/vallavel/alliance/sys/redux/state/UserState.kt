/*
 * Keeps the user's part of the app state and builds the thunks that change user data. Each thunk
 * writes the new values into UserProvider first and only then dispatches one or more actions
 * carrying the same values. Most single-value update thunks compare the new value with the copy in
 * UserProvider and return without dispatching when they are equal, so repeating a call is
 * harmless. The login and logout thunks set or clear several UserProvider fields at once and
 * dispatch a fixed series of actions. None of the thunks reads getState.
 */
package com.vallavel.alliance.sys.redux.state

import com.vallavel.alliance.sys.redux.Thunk
import com.vallavel.alliance.sys.redux.actions.AccessTagsUpdated
import com.vallavel.alliance.sys.redux.actions.AllianceCleengTokenUpdated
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
import com.vallavel.alliance.sys.redux.actions.UserIdUpdated
import com.vallavel.alliance.sys.redux.actions.UserInfoUpdated
import com.vallavel.alliance.sys.redux.actions.UserLoggedIn
import com.vallavel.alliance.sys.redux.actions.UserLoggedInUpdate
import com.vallavel.alliance.sys.redux.actions.UserLoggedOut
import com.vallavel.alliance.sys.user.UserInfo
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import org.rekotlin.Action
import org.rekotlin.StateType

/**
 * Every field is a nullable var defaulting to null, so UserState() is a state in which nothing
 * about the user is known yet.
 */
data class UserState(
    var ticketingId : String? = null,
    var userToken : String? = null,
    var firstName : String? = null,
    var middleInitial : String? = null,
    var lastName : String? = null,
    var loyaltyId: String? = null,
    var userId : String? = null,
    var pushId : String? = null,
    var email : String? = null,
    var favoriteTeam : String? = null,
    var honorific : String? = null,
    var hivemindTags : List<String>? = null,
    var firebaseTags : List<String>? = null,
    var accessTags : List<String>? = null,
    var adId : String? = null,
    var fcmToken : String? = null,
    var installationId : String? = null,
    var analyticsId : String? = null,
    var subscriberId : String? = null,
    var subscriberPlanCodes : String? = null,
    var locationEnabled : Boolean? = null,
    var notificationsEnabled : Boolean? = null,
    var isInVenue : Boolean? = null,
): StateType

/**
 * Neither this thunk nor UserProvider checks for an existing login, so calling it twice dispatches
 * all three actions twice.
 */
fun loginWithTicketing(
    ticketingId: String?,
    firstName: String?,
    lastName: String?,
    email: String?,
    cameFrom: String?
): Thunk<AppState> {
    return Thunk getThunk@{ dispatch: (action: Action) -> Unit, getState: () -> AppState ->
        UserProvider.ticketingId = ticketingId
        UserProvider.firstName = firstName
        UserProvider.lastName = lastName
        UserProvider.email = email
        UserProvider.isLoggedIn = true

        // The ticketing id also serves as the user id, so after this login userId equals
        // ticketingId, including when both are null.
        UserProvider.userId = ticketingId

        // UserLoggedIn goes out before the ticketing details and the user id, so anything reacting
        // to it runs before TicketingUpdated and UserIdUpdated have been dispatched.
        dispatch(UserLoggedIn(cameFrom))
        dispatch(TicketingUpdated(ticketingId, firstName, lastName, email))
        dispatch(UserIdUpdated(ticketingId))

    }
}

fun loginWithOTT(subscriberId: String?): Thunk<AppState> {
    return Thunk getThunk@{ dispatch: (action: Action) -> Unit, getState: () -> AppState ->
        if (subscriberId != null && UserProvider.subscriberId != subscriberId) {
            UserProvider.subscriberId = subscriberId
            UserProvider.userId = subscriberId
            dispatch(SubscriberIdUpdated(subscriberId))
            dispatch(UserIdUpdated(subscriberId))
        }

        // The logger tag is set on every call, outside the change check, so a null subscriberId
        // writes a null tag.
        RemoteLogger.logger?.setTag("subscriberId", subscriberId)

        // Login is only dispatched when UserProvider is not already logged in, so a repeated call
        // with the same id dispatches nothing at all.
        if (!UserProvider.isLoggedIn){
            UserProvider.isLoggedIn = true
            dispatch(UserLoggedIn())
        }
    }
}

fun updateUserInfo(userInfo: UserInfo): Thunk<AppState> {
    // There is no equality check here, so UserInfoUpdated is dispatched even when the names and
    // email are unchanged.
    return Thunk getThunk@{ dispatch: (action: Action) -> Unit, getState: () -> AppState ->

        UserProvider.firstName = userInfo.firstName
        UserProvider.lastName = userInfo.lastName
        UserProvider.email = userInfo.email

        dispatch(UserInfoUpdated(userInfo.firstName, userInfo.lastName, userInfo.email))
    }
}

/**
 * Only ticketing data and the user token are cleared; subscriberId, the Cleeng token and the plan
 * codes stay set.
 */
fun logoutFromTicketing(): Thunk<AppState> {
    return Thunk getThunk@{ dispatch: (action: Action) -> Unit, getState: () -> AppState ->
        UserProvider.ticketingId = null
        UserProvider.firstName = null
        UserProvider.lastName = null
        UserProvider.email = null
        UserProvider.isLoggedIn = false
        UserProvider.userToken = null

        UserProvider.userId = null

        // UserLoggedOut is dispatched last, after the cleared ticketing fields and user id have
        // already gone out.
        dispatch(TicketingUpdated(null, null, null, null))
        dispatch(UserIdUpdated(null))
        dispatch(UserLoggedOut())
    }
}

/**
 * Subscriber data, the Cleeng token and the plan codes are cleared, while ticketingId and
 * userToken are left untouched.
 */
fun logoutFromOTT(): Thunk<AppState> {
    return Thunk getThunk@{ dispatch: (action: Action) -> Unit, getState: () -> AppState ->
        UserProvider.subscriberId = null
        UserProvider.firstName = null
        UserProvider.lastName = null
        UserProvider.email = null
        UserProvider.isLoggedIn = false
        UserProvider.allianceCleengToken = null
        UserProvider.subscriberPlanCodes = null

        UserProvider.userId = null

        // This clears the subscriberId tag that loginWithOTT and updateSubscriberId set on the
        // remote logger.
        RemoteLogger.logger?.setTag("subscriberId", null)

        dispatch(SubscriberIdUpdated(null))
        dispatch(UserInfoUpdated(null, null, null))
        dispatch(UserIdUpdated(null))
        dispatch(UserLoggedOut())
    }
}

/**
 * Only the flag is changed, with no equality check, and UserLoggedInUpdate is dispatched rather
 * than UserLoggedIn or UserLoggedOut.
 */
fun updateLoggedInState(isLoggedIn: Boolean):Thunk<AppState>{
    return Thunk getThunk@ { dispatch: (action: Action) -> Unit, getState: () -> AppState ->
        UserProvider.isLoggedIn = isLoggedIn
        dispatch(UserLoggedInUpdate(isLoggedIn))
    }
}

fun updatePushId(pushId: String): Thunk<AppState> {
    return Thunk getThunk@{ dispatch: (action: Action) -> Unit, getState: () -> AppState ->
        if (pushId != UserProvider.pushId) {
            UserProvider.pushId = pushId
            dispatch(PushIdUpdated(pushId))
        }
    }
}

fun updateFCMToken(fcmToken: String?): Thunk<AppState> {
    return Thunk getThunk@{ dispatch: (action: Action) -> Unit, getState: () -> AppState ->
        if (fcmToken != UserProvider.fcmToken) {
            UserProvider.fcmToken = fcmToken
            dispatch(FCMTokenUpdated(fcmToken))
        }
    }
}

fun updateInstallationId(installationId: String?): Thunk<AppState> {
    return Thunk getThunk@{ dispatch: (action: Action) -> Unit, getState: () -> AppState ->
        if (installationId != UserProvider.installationId) {
            UserProvider.installationId = installationId
            // The installationId tag on the remote logger is refreshed only when the id actually
            // changes.
            RemoteLogger.logger?.setTag("installationId", installationId)

            dispatch(InstallationIdUpdated(installationId))
        }
    }
}

fun updateAnalyticsId(analyticsId: String?): Thunk<AppState> {
    return Thunk getThunk@{ dispatch: (action: Action) -> Unit, getState: () -> AppState ->
        if (analyticsId != UserProvider.analyticsId) {
            UserProvider.analyticsId = analyticsId
            dispatch(FirebaseAnalyticsIdUpdated(analyticsId))
        }
    }
}

fun updateCleengToken(
    token: String?
): Thunk<AppState> {
    return Thunk getThunk@{ dispatch: (action: Action) -> Unit, getState: () -> AppState ->
        if (token != UserProvider.allianceCleengToken) {
            UserProvider.allianceCleengToken = token
            dispatch(AllianceCleengTokenUpdated(token))
        }
    }
}

/**
 * Unlike loginWithOTT, this thunk leaves userId and the login flag alone and accepts null, which
 * clears the stored subscriber id.
 */
fun updateSubscriberId(subscriberId: String?): Thunk<AppState> {
    return Thunk getThunk@{ dispatch: (action: Action) -> Unit, getState: () -> AppState ->
        if (subscriberId != UserProvider.subscriberId) {
            UserProvider.subscriberId = subscriberId
            RemoteLogger.logger?.setTag("subscriberId", subscriberId)
            dispatch(SubscriberIdUpdated(subscriberId))
        }
    }
}

fun updateSubscriberPlanCodes(subscriberPlanCodes: String?): Thunk<AppState> {
    return Thunk getThunk@{ dispatch: (action: Action) -> Unit, getState: () -> AppState ->
        if (subscriberPlanCodes != UserProvider.subscriberPlanCodes) {
            UserProvider.subscriberPlanCodes = subscriberPlanCodes
            dispatch(SubscriberPlanCodesUpdated(subscriberPlanCodes))
        }
    }
}

fun updateUserToken(token: String?): Thunk<AppState> {
    return Thunk getThunk@{ dispatch: (action: Action) -> Unit, getState: () -> AppState ->
        if (token != UserProvider.userToken) {
            UserProvider.userToken = token
            dispatch(TicketingUserTokenUpdated(token))
        }
    }
}

fun updateFavoriteTeamId(favoriteTeam: String): Thunk<AppState> {
    return Thunk getThunk@{ dispatch: (action: Action) -> Unit, getState: () -> AppState ->
        if (favoriteTeam != UserProvider.favoriteTeam) {
            UserProvider.favoriteTeam = favoriteTeam
            dispatch(FavoriteTeamUpdated(favoriteTeam))
        }
    }
}

/**
 * Kotlin's != on lists compares their elements in order. A new listOf("a", "b") equal to the
 * stored list dispatches nothing, but ("b", "a") counts as a change.
 */
fun updateHivemindTags(hivemindTags: List<String>): Thunk<AppState> {
    return Thunk getThunk@{ dispatch: (action: Action) -> Unit, getState: () -> AppState ->
        if (hivemindTags != UserProvider.hivemindTags) {
            UserProvider.hivemindTags = hivemindTags
            dispatch(HivemindTagsUpdated(hivemindTags))
        }
    }
}

fun updateIsInVenue(isInVenue: Boolean): Thunk<AppState> {
    return Thunk getThunk@{ dispatch: (action: Action) -> Unit, getState: () -> AppState ->
        if (isInVenue != UserProvider.isInVenue) {
            UserProvider.isInVenue = isInVenue
            dispatch(InVenueUpdated(isInVenue))
        }
    }
}

fun updateFirebaseTags(firebaseTags: List<String>): Thunk<AppState> {
    return Thunk getThunk@{ dispatch: (action: Action) -> Unit, getState: () -> AppState ->
        if (firebaseTags != UserProvider.firebaseTags) {
            UserProvider.firebaseTags = firebaseTags
            dispatch(FirebaseTagsUpdated(firebaseTags))
        }
    }
}

/**
 * The stored list is the one passed in, so later changes to a mutable list handed to this thunk
 * would show through UserProvider.accessTags.
 */
fun updateAccessTags(accessTags: List<String>): Thunk<AppState> {
    return Thunk getThunk@{ dispatch: (action: Action) -> Unit, getState: () -> AppState ->
        if (accessTags != UserProvider.accessTags) {
            UserProvider.accessTags = accessTags
            dispatch(AccessTagsUpdated(accessTags))
        }
    }
}
