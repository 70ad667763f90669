package com.vallavel.alliance.sys.providers.interfaces

import com.vallavel.alliance.sys.ott.AccessTagsResponse
import com.vallavel.alliance.sys.ott.OfferBook
import com.vallavel.alliance.sys.ott.ReceiptRequest
import com.vallavel.alliance.sys.ott.ReceiptResponse
import com.vallavel.alliance.sys.user.UserInfo

/**
 * Primary SSO Provider used to offer interactions with effected aipapi services, namely entitlements,
 * postReceipt, getOffers and userInfo.
 */
interface SSONetworkProvider {
    /**
     * Post a ReceiptRequest to the desired entitlement service, returning a response
     * to our newly entitled entity
     * @param purchase ReceiptRequest object
     * @return [ReceiptResponse] which is granted from the server
     */
    suspend fun postReceipt(purchase: ReceiptRequest, queryParams: Map<String, String> ? = null): ReceiptResponse

    /**
     * Gets user entitlements from entitlements aipapi
     * @return list of entitlements[String]
     */
    suspend fun getUserEntitlements(): List<String>

    /**
     * Retrieve a list of access tags
     * @return [AccessTagsResponse]
     */
    suspend fun getAccessTags(): AccessTagsResponse

    /**
     * Retrieve an offer book
     * @return [OfferBook] object
     */
    suspend fun getOffers(): OfferBook

    /**
     * Retrieve [UserInfo] for a given user
     */
    suspend fun getUser(): UserInfo?
}
