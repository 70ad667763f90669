package com.vallavel.alliance.sys.redux.state

import org.rekotlin.StateType

/**
 * Every field defaults to null, so UserState() is the empty state and null means not yet known.
 * Data-class equality compares all fields; copy() shares the tag lists rather than duplicating
 * them.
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
