/*
 * Implements SSONetworkProvider without making any request. Each call returns immediately with an
 * empty or false result: an OfferBook flagged false with no offers, no entitlements, a false
 * receipt, no access tags and a null user.
 */
package com.vallavel.alliance.sys.providers.base

import com.vallavel.alliance.sys.ott.AccessTagsResponse
import com.vallavel.alliance.sys.ott.OfferBook
import com.vallavel.alliance.sys.ott.ReceiptRequest
import com.vallavel.alliance.sys.ott.ReceiptResponse
import com.vallavel.alliance.sys.providers.interfaces.SSONetworkProvider
import com.vallavel.alliance.sys.user.UserInfo
import timber.log.Timber

class DefaultSSONetworkProvider : SSONetworkProvider {
    override suspend fun getOffers(): OfferBook {
        // Only getOffers logs, at verbose level, which makes it visible in the logs when this
        // provider is in use.
        Timber.v("Default GetOffers Called")
        return OfferBook(false, listOf())
    }

    override suspend fun getUserEntitlements(): List<String> {
        return listOf()
    }

    /**
     * The purchase and queryParams are ignored.
     */
    override suspend fun postReceipt(purchase: ReceiptRequest, queryParams: Map<String,String>?): ReceiptResponse {
        return ReceiptResponse(false)
    }

    override suspend fun getAccessTags(): AccessTagsResponse {
        return AccessTagsResponse(false, emptyList())
    }

    override suspend fun getUser(): UserInfo? {
        return null
    }
}
