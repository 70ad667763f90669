/*
 * Callbacks that BillingProvider sends to its single registered listener; only the two
 * purchase-outcome methods must be implemented, the others do nothing by default.
 */
package com.vallavel.alliance.sys.providers.billing

import com.vallavel.alliance.sys.ott.OfferData
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

interface IBillingActivityResponse {
    // Response functions
    fun onBillingClientConnectionFailed() {}
    fun onPurchaseSuccess(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
        offer: OfferData,
    )
    fun onPurchaseFailure(
        billingResult: BillingResult,
        offer: OfferData,
    )
    fun onBillingClientReady() {}
    fun onProductNotFound(offer: OfferData) {}
}
