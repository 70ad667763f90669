/*
 * Keeps a user's profile in a mutable data class and copies it to and from one private
 * SharedPreferences file. load reads each key named in UserParams into a fresh User, and save
 * writes the fields back under the same keys, so both must use the same file name and constants.
 * The three tag lists are stored as comma-joined strings and split again on load. Properties
 * declared in the class body are not constructor values, so they stay out of equals, copy and
 * toString. The lazy ones are fixed on first read for each instance, while the getters ask their
 * providers again on each read.
 */
package com.vallavel.alliance.sys.user

import android.content.Context
import com.vallavel.alliance.data.DataProvider
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.FRConnectivityManager
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.util.DeviceUtil
import com.vallavel.alliance.sys.util.GeneralUtils
import com.vallavel.alliance.sys.util.LocationUtils
import com.vallavel.alliance.sys.util.NotificationUtil

/**
 * Profile loaded from and saved to the "alliance_user" preferences. Example fullName: "Ann", "B",
 * "Lee" gives "Ann B. Lee". A null first or last name prints as "null".
 */
data class User(
    var ticketingId: String? = null,
    var userToken: String? = null,
    var loyaltyId: String? = null,
    var pushId: String? = null,
    var adId: String? = null,
    var deviceId: String? = null,
    var firstName: String? = null,
    var middleInitial: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var favoriteTeam: String? = null,
    var honorific: String? = null,
    var uuid: String? = null,
    var fcmToken: String? = null,
    var installationId: String? = null,
    var analyticsId: String? = null,
    var subscriberId: String? = null,
    var userId: String? = null,
    var subscriberPlanCodes: String? = null,
    var allianceCleengToken: String? = null,
    var hivemindTags: List<String> = listOf(),
    var firebaseTags: List<String> = listOf(),
    var accessTags: List<String> = listOf(),
    var isLoggedIn: Boolean = false,
    var isInVenue: Boolean = false
) {
    // Built from the current names on each call
    fun getFullName(): String =
        "$firstName${if (middleInitial.isNullOrEmpty()) "" else " $middleInitial."} $lastName"

    /**
     * Computed on the first read of this instance and then cached. An instance made with copy()
     * computes it again.
     */
    val releaseId: String by lazy { AdPlatformKeys.defaultReleaseId }

    /**
     * Reads the same source as releaseId, so the two always match within an instance.
     */
    val appBuildName: String by lazy { AdPlatformKeys.defaultReleaseId }

    /**
     * Always the empty string.
     */
    val viewMode: String by lazy { "" }

    /**
     * The carrier is looked up on first read and kept, so this instance does not see a later
     * change of network. connectionType below is read fresh each time instead.
     */
    val carrierName: String by lazy { DeviceUtil.getCurrentCellNetwork() }

    val adobeSiteName: String by lazy { AdPlatformKeys.defaultReleaseId }

    val adobeRsid: String by lazy { AdPlatformKeys.defaultReleaseId }

    /**
     * Re-read on every access, so it gives the value DataProvider holds now, as text.
     */
    val lastUpdatedAt: String
        get() = DataProvider.mLastUpdatedAt.toString()

    /**
     * Permission and notification state are checked live on each read and are never written to
     * preferences.
     */
    val locationEnabled: Boolean
        get() = LocationUtils.checkLocationPermission()

    val notificationsEnabled: Boolean
        get() = NotificationUtil.getNotificationsStatus()

    val language: String
        get() = LanguageProvider.currentLanguage

    val connectionType: String
        get() = FRConnectivityManager.get().getCurrentNetworkString()

    val tags: List<String>
        get() {
            // Order is hivemind, then firebase, then access. Duplicates are kept, and a
            // new list is built on each read.
            return listOf(hivemindTags, firebaseTags, accessTags).flatten()
        }

    companion object {
        /**
         * Lets Java call User.load(context) directly instead of going through Companion.
         */
        @JvmStatic
        fun load(context: Context): User {
            // Must name the same file as save. MODE_PRIVATE keeps the file to this app.
            val prefs = context.getSharedPreferences("alliance_user", Context.MODE_PRIVATE)
            // A missing key gives null. Android removes a key when null is put for it, so a null
            // field saved by save comes back as null here.
            val ticketingId = prefs.getString(UserParams.TICKETING_ID, null)
            val userToken = prefs.getString(UserParams.TICKETING_USER_TOKEN, null)
            val loyaltyId = prefs.getString(UserParams.LOYALTY_ID, null)
            val pushId = prefs.getString(UserParams.PUSH_ID, null)
            val adId = prefs.getString(UserParams.AD_ID, null)
            val email = prefs.getString(UserParams.EMAIL, null)
            val firstName = prefs.getString(UserParams.FIRST_NAME, null)
            val middleInitial = prefs.getString(UserParams.MIDDLE_INITIAL, null)
            val lastName = prefs.getString(UserParams.LAST_NAME, null)
            val favoriteTeam = prefs.getString(UserParams.FAVORITE_TEAM, null)
            val honorific = prefs.getString(UserParams.HONORIFIC, null)
            // Splits on commas exactly as save joined them: "a,b" gives ["a","b"], and an empty
            // stored value gives a one-element list holding "" rather than an empty list. A tag
            // that itself contained a comma comes back as two tags.
            val hivemindTags = prefs.getString(UserParams.HIVEMIND_TAGS, "")
            val hivemindTagList = hivemindTags?.split(",") ?: listOf()
            val firebaseTags = prefs.getString(UserParams.FIREBASE_TAGS, "")
            val firebaseTagList = firebaseTags?.split(",") ?: listOf()
            val accessTags = prefs.getString(UserParams.ACCESS_TAGS, "")
            val accessTagList = accessTags?.split(",") ?: listOf()
            // Booleans that were never saved default to false.
            val isLoggedIn = prefs.getBoolean(UserParams.IS_LOGGED_IN, false)
            val isInVenue = prefs.getBoolean(UserParams.IN_VENUE, false)
            val fcmToken = prefs.getString(UserParams.FCM_TOKEN, null)
            val installationId = prefs.getString(UserParams.INSTALLATION_ID, null)
            val analyticsId = prefs.getString(UserParams.ANALYTICS_ID, null)
            val subscriberId = prefs.getString(UserParams.SUBSCRIBER_ID, null)
            val subscriberPlanCodes = prefs.getString(UserParams.SUBSCRIBER_PLAN_CODES, null)
            val allianceCleengToken = prefs.getString(UserParams.CLEENG_TOKEN, null)
            val userId = prefs.getString(UserParams.USER_ID, null)
            // When no device id is stored, the value from GeneralUtils is used, and it is only
            // persisted if this User is later passed to save. The default argument is evaluated on
            // every call, even when a stored value exists.
            val deviceId = prefs.getString(UserParams.DEVICE_ID, GeneralUtils.getDeviceUUID())
            return User(
                ticketingId = ticketingId,
                userToken = userToken,
                loyaltyId = loyaltyId,
                pushId = pushId,
                adId = adId,
                deviceId = deviceId,
                firstName = firstName,
                middleInitial = middleInitial,
                lastName = lastName,
                email = email,
                favoriteTeam = favoriteTeam,
                honorific = honorific,
                fcmToken = fcmToken,
                installationId = installationId,
                analyticsId = analyticsId,
                subscriberId = subscriberId,
                userId = userId,
                subscriberPlanCodes = subscriberPlanCodes,
                allianceCleengToken = allianceCleengToken,
                hivemindTags = hivemindTagList,
                firebaseTags = firebaseTagList,
                accessTags = accessTagList,
                isLoggedIn = isLoggedIn,
                isInVenue = isInVenue
            )
        }

        @JvmStatic
        fun save(
            user: User,
            context: Context = CoreModule.appContext
        ) {
            // One editor collects every field, and apply commits them together. Memory is updated
            // at once and the disk write happens later, with no result reported. Keys not put here
            // keep whatever was stored before.
            context.getSharedPreferences("alliance_user", Context.MODE_PRIVATE).edit()
                .putString(UserParams.TICKETING_ID, user.ticketingId)
                .putString(UserParams.TICKETING_USER_TOKEN, user.userToken)
                .putString(UserParams.LOYALTY_ID, user.loyaltyId)
                .putString(UserParams.PUSH_ID, user.pushId)
                .putString(UserParams.AD_ID, user.adId)
                .putString(UserParams.DEVICE_ID, user.deviceId)
                .putString(UserParams.EMAIL, user.email)
                .putString(UserParams.FIRST_NAME, user.firstName)
                .putString(UserParams.MIDDLE_INITIAL, user.middleInitial)
                .putString(UserParams.LAST_NAME, user.lastName)
                .putString(UserParams.FAVORITE_TEAM, user.favoriteTeam)
                .putString(UserParams.HONORIFIC, user.honorific)
                .putString(UserParams.FCM_TOKEN, user.fcmToken)
                .putString(UserParams.INSTALLATION_ID, user.installationId)
                .putString(UserParams.ANALYTICS_ID, user.analyticsId)
                .putString(
                    UserParams.HIVEMIND_TAGS,
                    user.hivemindTags.filterNotNull().joinToString(",")
                )
                .putString(
                    UserParams.FIREBASE_TAGS,
                    user.firebaseTags.filterNotNull().joinToString(",")
                )
                .putString(UserParams.ACCESS_TAGS, user.accessTags.filterNotNull().joinToString(","))
                .putBoolean(
                    UserParams.IS_LOGGED_IN,
                    user.isLoggedIn
                )
                .putBoolean(
                    UserParams.IN_VENUE,
                    user.isInVenue
                )
                .putString(UserParams.SUBSCRIBER_ID, user.subscriberId)
                .putString(UserParams.SUBSCRIBER_PLAN_CODES, user.subscriberPlanCodes)
                .putString(UserParams.CLEENG_TOKEN, user.allianceCleengToken)
                .putString(UserParams.USER_ID, user.userId)
                .apply()
        }
    }

    /**
     * Preference keys shared by load and save. Changing a value here leaves the old entry on disk
     * unread, so load falls back to its defaults for that field.
     */
    object UserParams {
        const val TICKETING_ID = "ticketing_id"
        const val TICKETING_USER_TOKEN = "user_token"
        const val LOYALTY_ID = "loyalty_id"
        const val PUSH_ID = "push_id"
        const val AD_ID = "ad_id"
        const val DEVICE_ID = "device_id"
        const val EMAIL = "email"
        const val FIRST_NAME = "first_name"
        const val MIDDLE_INITIAL = "middle_initial"
        const val LAST_NAME = "last_name"
        const val FAVORITE_TEAM = "favorite_team"
        const val HONORIFIC = "honorific"
        const val HIVEMIND_TAGS = "hivemindTags"
        const val FIREBASE_TAGS = "firebaseTags"
        const val ACCESS_TAGS = "accessTags"
        const val IS_LOGGED_IN = "is_logged_in"
        const val IN_VENUE = "is_in_venue"
        const val UUID = "uuid"
        const val FCM_TOKEN = "fcm_token"
        const val INSTALLATION_ID = "installation_id"
        const val ANALYTICS_ID = "analytics_id"
        const val SUBSCRIBER_ID = "subscriber_id"
        const val SUBSCRIBER_PLAN_CODES = "subscriber_plan_codes"
        const val CLEENG_TOKEN = "alliance_cleeng_token"
        const val USER_ID = "user_id"
    }
}
