/*
 * Keeps a single lazily loaded User record and exposes its fields as properties on a process-wide
 * object. Every setter changes that shared record and then saves the whole record through
 * writeToPersistence, so any single assignment persists all fields at once. The first-name,
 * last-name and favourite-team setters also push new values to RxJava BehaviorSubjects, which
 * replay their latest value to each new subscriber. Two builder methods take a snapshot of the
 * current fields: one for the Hivemind AppUser and one for a Firestore document map.
 */
package com.vallavel.alliance.sys.user

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.hivemind.AppUser
import com.vallavel.alliance.sys.hivemind.AppUserAttributes
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.util.LocationUtils
import com.vallavel.alliance.sys.util.NotificationUtil
import com.google.firebase.auth.FirebaseUser

import io.reactivex.subjects.BehaviorSubject

import java.util.Date

import timber.log.Timber

/**
 * Provider for user information.
 *
 * @see [com.vallavel.alliance.sys.user.User] POJO for user data.
 *
 */
object UserProvider {

    /**
     * Loaded on first access with the app context from CoreModule, so CoreModule.appContext must
     * already be set by then. Every getter, setter and builder below reads or changes this one
     * instance.
     */
    val user by lazy { User.load(CoreModule.appContext) }
    const val BLANK_DATA = ""

    // Provide reactive user type properties:
    var fullName = BehaviorSubject.createDefault("")
    /**
     * Has no initial value, so subscribers receive nothing until favoriteTeam is first assigned.
     */
    var favoriteCode = BehaviorSubject.create<String>()

    /**
     * Direct-persisted properties
     *
     * UPDATE CAREFULLY!!!
     */
    var deviceId: String?
        get() = user.deviceId
        set(value) {
            // Both branches store the incoming value on the user, null included. The net effect is
            // a plain assignment, and the same pattern repeats in the setters below.
            value?.let {
                user.deviceId = it
            } ?: kotlin.run { user.deviceId = null }

            // Saves the full User object, not just this field, so every property setter costs one
            // complete save.
            writeToPersistence(user)
        }

    var userId: String?
        get() = user.userId
        set(value) {
            value?.let {
                user.userId = it
            } ?: kotlin.run { user.userId = null }

            writeToPersistence(user)
        }

    var ticketingId: String?
        get() = user.ticketingId
        set(value) {
            value?.let {
                user.ticketingId = it
            } ?: kotlin.run { user.ticketingId = null }

            writeToPersistence(user)
        }

    var userToken: String?
        get() = user.userToken
        set(value) {
            value?.let {
                user.userToken = it
            } ?: kotlin.run { user.userToken = null }

            writeToPersistence(user)
        }


    var loyaltyId: String?
        get() = user.loyaltyId
        set(value) {
            value?.let {
                user.loyaltyId = it
            } ?: kotlin.run { user.loyaltyId = null }

            writeToPersistence(user)
        }

    var pushId: String?
        get() = user.pushId
        set(value) {
            value?.let {
                user.pushId = it
            } ?: kotlin.run { user.pushId = null }

            writeToPersistence(user)
        }

    var fcmToken: String?
        get() = user.fcmToken
        set(value) {
            value?.let {
                user.fcmToken = it
            } ?: kotlin.run { user.fcmToken = null }

            writeToPersistence(user)
        }

    var installationId: String?
        get() = user.installationId
        set(value) {
            value?.let {
                user.installationId = it
            } ?: kotlin.run { user.installationId = null }

            writeToPersistence(user)
        }

    var analyticsId: String?
        get() = user.analyticsId
        set(value) {
            value?.let {
                user.analyticsId = it
            } ?: kotlin.run { user.analyticsId = null }

            writeToPersistence(user)
        }

    var subscriberId: String?
        get() = user.subscriberId
        set(value) {
            value?.let {
                user.subscriberId = it
            } ?: kotlin.run { user.subscriberId = null }

            writeToPersistence(user)
        }

    var subscriberPlanCodes: String?
        get() = user.subscriberPlanCodes
        set(value) {
            value?.let {
                user.subscriberPlanCodes = it
            } ?: kotlin.run { user.subscriberPlanCodes = null }

            writeToPersistence(user)
        }

    var allianceCleengToken: String?
        get() = user.allianceCleengToken
        set(value) {
            value?.let {
                user.allianceCleengToken = it
            } ?: kotlin.run { user.allianceCleengToken = null }

            writeToPersistence(user)
        }

    var adId: String?
        get() = user.adId
        set(value) {
            value?.let {
                user.adId = it
            } ?: kotlin.run { user.adId = null }

            writeToPersistence(user)
        }

    /**
     * Name properties also update the reactive subjects
     */
    var firstName: String?
        get() = user.firstName
        set(value) {
            value?.let {
                user.firstName = it
            } ?: kotlin.run { user.firstName = null }

            // The new full name is emitted before the record is saved, so subscribers see the
            // change before persistence runs.
            fullName.onNext(user.getFullName())
            writeToPersistence(user)
        }

    var middleInitial: String?
        get() = user.middleInitial
        set(value) {
            value?.let {
                user.middleInitial = it
            } ?: kotlin.run { user.middleInitial = null }

            // Unlike firstName and lastName, this setter does not emit on fullName.
            writeToPersistence(user)
        }

    var lastName: String?
        get() = user.lastName
        set(value) {
            value?.let {
                user.lastName = it
            } ?: kotlin.run { user.lastName = null }

            fullName.onNext(user.getFullName())
            writeToPersistence(user)
        }

    var email: String?
        get() = user.email
        set(value) {
            value?.let {
                user.email = it
            } ?: kotlin.run { user.email = null }

            writeToPersistence(user)
        }


    var favoriteTeam: String?
        get() = user.favoriteTeam

        set(value) {
            value?.let {
                user.favoriteTeam = it
            } ?: kotlin.run { user.favoriteTeam = null }

            // A null team is emitted as an empty string, because the subject carries non-null
            // Strings.
            favoriteCode.onNext(user.favoriteTeam ?: "")
            writeToPersistence(user)
        }

    var honorific: String?
        get() = user.honorific

        set(value) {
            value?.let {
                user.honorific = it
            } ?: kotlin.run { user.honorific = null }

            writeToPersistence(user)
        }

    /**
     * Read-only here: there is no setter, so this object never changes these tags or saves them.
     */
    val tags: List<String>
        get() { return user.tags }

    var hivemindTags: List<String>
        get() = user.hivemindTags

        set(value) {
            // The given list is stored on the user as passed, and then the whole user is saved.
            user.hivemindTags = value

            writeToPersistence(user)
        }

    var firebaseTags: List<String>
        get() = user.firebaseTags

        set(value) {
            user.firebaseTags = value

            writeToPersistence(user)
        }

    var accessTags: List<String>
        get() = user.accessTags

        set(value) {
            user.accessTags = value

            writeToPersistence(user)
        }

    var isInVenue: Boolean
        get() { return  user.isInVenue }
        set (value) {
            user.isInVenue = value
            writeToPersistence(user)
        }
    /**
     * Utility methods
     */
    fun notificationsEnabled(): Boolean {
        return NotificationUtil.getNotificationsStatus()
    }

    fun locationEnabled(): Boolean {
        return LocationUtils.checkLocationPermission()
    }

    /**
     * Build Hivemind user from local [User] instance, current prefs, & permissions-status.
     */
    fun createAppUser(): AppUser {

        // Captures login state, notification status, location permission and in-venue flag as they
        // are at call time. Later changes are not reflected in the returned AppUser.
        val currAttrib = AppUserAttributes(
            userExists = isLoggedIn,
            notifications = notificationsEnabled(),
            geoPush = locationEnabled(),
            inVenue = isInVenue
        )

        return AppUser(
            appId =  try { ResourceProvider.getString(R.string.ALLIANCE_APP_ID).toInt() } catch (e: java.lang.NumberFormatException) { 0 },
            ticketingId = ticketingId,
            adId = adId,
            pushId = pushId,
            loyaltyId = loyaltyId,
            installationId = installationId,
            fcmToken = fcmToken,
            attributes = currAttrib)
    }

    /**
     * Create Firestore user map
     */
    fun createFirestoreUser(fbUser: FirebaseUser): Map<String, Any> {

        // Each missing ID is written as an empty string, so every key is present with a non-null
        // value. For example, a null subscriberId gives "subscriber_id" to "". Note that "push_id"
        // takes fcmToken, not pushId, and "last_updated" is stamped with the time of the call.
        return hashMapOf(
                "uuid" to fbUser.uid,
                "last_updated" to Date(),
                "installation_id" to (user.installationId ?: ""),
                "ticketing_id" to (user.ticketingId ?: ""),
                "push_id" to (user.fcmToken ?: ""),
                "subscriber_id" to (user.subscriberId ?: ""),
                "analytics_instance_id" to (user.analyticsId ?: ""),
                "os" to "android")
    }


    /**
     * Read by createAppUser as userExists, and saved immediately on every change like the other
     * properties.
     */
    var isLoggedIn: Boolean
        get() = user.isLoggedIn
        set(value) {
            user.isLoggedIn = value
            writeToPersistence(user)
        }


    /**
     * Persist the user locally
     */
    private fun writeToPersistence(user: User) {
        // Logs the user's full toString output at verbose level before saving.
        Timber.v("writeToPersistence() user=" + user.toString())
        // Called by every setter in this object after it changes the user, so it is the single
        // path by which these property changes reach storage.
        User.save(user, CoreModule.appContext)
    }

}
