package com.vallavel.alliance.sys.hivemind

/**
 * The user HiveMind computes tags for; sent as JSON under these field names.
 */
data class AppUser(
    val appId: Int,
    val ticketingId: String?,
    val adId: String?,
    val pushId: String?,
    val loyaltyId: String?,
    val installationId: String?,
    val fcmToken: String?,
    val attributes: AppUserAttributes
)
