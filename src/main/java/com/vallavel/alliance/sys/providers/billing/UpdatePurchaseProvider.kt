/*
 * Compares the user's subscription purchases in Google Play with the entitlements from
 * SSOProvider, and finds offers that were bought in the store but are not among the user's
 * entitlements. Both public entry points connect a shared BillingClient that is built only when
 * none exists. On a successful setup they compare offers with entitlements on the IO dispatcher,
 * query subscription purchases, and match each offer's Android product id against the purchase
 * SKUs. getUnsyncedPurchases hands the matched offer ids to its callback, while syncPurchases
 * posts a receipt for each match instead. Once the query result arrives, the client is ended and
 * cleared, so the next call builds a new one.
 */
package com.vallavel.alliance.sys.providers.billing

import android.content.Context

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.ott.OfferData
import com.vallavel.alliance.sys.ott.ReceiptRequest
import com.vallavel.alliance.sys.providers.SSOProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object UpdatePurchaseProvider {
    /**
     * Shared by both entry points; it is created on first connect and reset to null after a
     * purchase query completes.
     */
    private var billingClient: BillingClient? = null

    /**
     * Purchase updates are ignored; purchases are read only through queryPurchasesAsync.
     */
    private val purchasesUpdatedListener: PurchasesUpdatedListener =
        PurchasesUpdatedListener { _, _ -> }


    /**
     * The callback runs only if billing setup succeeds, at least one offer is missing from the
     * entitlements, and the query returns OK.
     */
    fun getUnsyncedPurchases(
        context: Context = CoreModule.appContext,
        callback: (List<String>) -> Unit = {}
    ) {
        connectBillingClient(callback = {
            if (it) {
                findUnsyncedPurchases(callback = callback)
            }
        })
    }

    /**
     * Runs the same lookup with receipt posting turned on, and returns no ids to the caller.
     */
    fun syncPurchases() {
        connectBillingClient(callback = { connected ->
            if (connected) {
                findUnsyncedPurchases(shouldSyncWithCleeng = true)
            }
        })
    }

    private fun connectBillingClient(
        context: Context = CoreModule.appContext,
        callback: (Boolean) -> Unit
    ) {
        // Reuses an existing client; a new one is built on the application context.
        billingClient =
            billingClient ?: BillingClient.newBuilder(context.applicationContext)
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener).build()

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only an OK response counts as connected, and every other code reports false.
                callback(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            }

            override fun onBillingServiceDisconnected() {
                // A later disconnect also reports false, so the callback can run more than once
                // per connection.
                callback(false)
            }
        })
    }

    private fun findUnsyncedPurchases(
        shouldSyncWithCleeng: Boolean = false,
        callback: (List<String>) -> Unit = {}
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val offers = SSOProvider.getOffers()
            val entitlements = SSOProvider.getUserEntitlements()
            // Keeps offers whose offerId is not in the entitlements; for example, offers A and B
            // with entitlement B leave only A.
            val unsuncedOffers = offers.filter { !entitlements.contains(it.offerId) }
            val suspectOffers = unsuncedOffers.filter { !entitlements.contains(it.offerId) }
            val offerIds = suspectOffers.map { it.offerId }
            // Returns before the store query when every offer is already entitled.
            if (offerIds.isEmpty()) {
                return@launch
            }
            // Only subscription purchases are queried, and a non-OK result skips matching.
            billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    handlePurchases(
                        unsuncedOffers,
                        purchases,
                        shouldSyncWithCleeng,
                        callback = callback
                    )
                }
                // Runs whether or not the query succeeded, so the next call rebuilds the client
                // and reconnects.
                billingClient?.endConnection()
                billingClient = null
            }
        }
    }

    // Reports the offer ids whose store product has a matching purchase.
    private fun handlePurchases(
        suspectOffers: List<OfferData?>,
        purchases: List<Purchase>,
        shouldSyncWithCleeng: Boolean = false,
        callback: (List<String>) -> Unit = {}
    ) {
        // An offer matches when some purchase's SKU list contains its Android product id; offer
        // ids are kept only for non-null matches.
        val unsyncedOffers =
            suspectOffers.mapNotNull { offer -> offer.takeIf { purchases.find { purchase -> purchase.skus.contains(offer?.appStoreProductIds?.android) } != null }?.offerId }

        if (shouldSyncWithCleeng) {
            // Repeats the same match, then finds the first purchase holding each matched offer's
            // product id and posts a receipt for it.
            suspectOffers.mapNotNull { offer ->
                offer.takeIf {
                    purchases.find {
                        it.skus.contains(
                            offer?.appStoreProductIds?.android
                        )
                    } != null
                }
            }.forEach {
                purchases.find { purchase -> purchase.skus.contains(it?.appStoreProductIds?.android) }
                    ?.let { purchase ->
                        sendReceiptForPurchase(it?.offerId, purchase)
                    }
            }
        }
        // Called with the matched ids right away; receipt posts run in their own coroutines and
        // may still be pending.
        callback.invoke(unsyncedOffers)
    }


    /**
     * Launched in its own IO coroutine, and the postReceipt result is not read; productId takes
     * the purchase's first SKU, or null if there are none.
     */
    private fun sendReceiptForPurchase(offerId: String?, purchase: Purchase) {
        CoroutineScope(Dispatchers.IO).launch {
            SSOProvider.postReceipt(
                ReceiptRequest(
                    offerId = offerId,
                    packageName = purchase.packageName,
                    productId = purchase.skus.firstOrNull(),
                    purchaseToken = purchase.purchaseToken,
                    orderId = purchase.orderId
                )
            )
        }
    }
}
