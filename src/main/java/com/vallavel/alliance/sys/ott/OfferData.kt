/*
 * Describes one offer, with nested price, store IDs and billing cycle each defaulting to a new
 * default instance.
 */
package com.vallavel.alliance.sys.ott

data class OfferData(
    val countryCode: String? = "US",
    val offerId: String? = null,
    val title: String = "",
    val description: String? = "",
    val imageUrl: String? = null,
    val price: PriceData? = PriceData(),
    val appStoreProductIds: AppStoreIds = AppStoreIds(),
    val billingCycle: BillingData? = BillingData(),
    val offerType: String? = null,
    val accessTags: List<String> = emptyList(),
    var isActive: Boolean = false
)
