/*
 * A Robolectric shadow of BillingClient. launchBillingFlow adds a purchase for the requested sku
 * to the shared held list and reports it as OK to the client's own listener. queryPurchasesAsync
 * answers with a copy of held.
 */
package com.vallavel.alliance.components.ott

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * For the tests alone: a store where the user pays. The purchase window ends paid and the store
 * holds what was paid (tests may add purchases made elsewhere).
 */
@Implements(BillingClient::class)
class PaidStore {
    @RealObject
    private lateinit var client: BillingClient

    @Implementation
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // The !! means a flow started without SKU details fails here rather than buying nothing.
        held.add(purchase(params.skuDetails!!.sku, activity.packageName))
        // toList hands each listener a snapshot, so later additions to held do not change a list
        // already delivered.
        client.listener?.onPurchasesUpdated(ok, held.toList())
        return ok
    }

    @Implementation
    fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) = listener.onQueryPurchasesResponse(ok, held.toList())

    companion object {
        val held = mutableListOf<Purchase>()
        private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

        // For premium_monthly this JSON yields token-premium_monthly and GPA.premium_monthly, the
        // values PaidPurchaseJobTest expects in the receipt body.
        fun purchase(sku: String, packageName: String) = Purchase(
            """{"productId":"$sku","purchaseToken":"token-$sku","orderId":"GPA.$sku","packageName":"$packageName"}""", "signature")
    }
}
