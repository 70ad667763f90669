/*
 * Wraps one Play Billing client in a process-wide singleton that connects, looks up an offer's
 * store product, opens the purchase window and reports every outcome to one registered
 * IBillingActivityResponse. Callers register that listener through setActivityAndConnect, whose
 * retry loop reports readiness or failure, and then call purchaseFlow. purchaseFlow queries
 * product details, and on a matching SKU purchase stores the offer in currentOffer so the
 * client-level purchasesUpdatedListener can pair the store's result with it. currentActivity is
 * cleared by disconnect and, together with billingClient, by a lost service connection.
 */
package com.vallavel.alliance.sys.providers.billing

import android.app.Activity
import android.content.Context

import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.ott.OfferData
import com.vallavel.alliance.sys.util.logging.CrumbLevel
import com.vallavel.alliance.sys.util.logging.LoggingSpan
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

object BillingProvider {
    private var billingClient: BillingClient? = null
    /**
     * Only one listener is held, so a later setActivityAndConnect replaces the earlier one for all
     * callbacks.
     */
    private var currentActivity: IBillingActivityResponse? = null
    /**
     * Set only by purchase just before the billing window opens; purchasesUpdatedListener needs it
     * to know which offer a store result belongs to.
     */
    private var currentOffer: OfferData? = null

    // Define Billing Client callback
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            val activity = currentActivity
            if(activity != null) {
                val offer = currentOffer
                if(offer != null) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        activity.onPurchaseSuccess(billingResult, purchases, offer)
                        // Cleared only on success; a failure leaves the offer in place until the
                        // next purchase overwrites it.
                        currentOffer = null
                    } else {
                        activity.onPurchaseFailure(billingResult, offer)
                    }
                } else {
                    RemoteLogger.logger?.breadcrumb(CrumbLevel.ERROR, "Unknown error with billing flow. Offer is null???")
                    RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
                }
            }
            else {
                RemoteLogger.logger?.breadcrumb(CrumbLevel.ERROR, "Unknown error with billing flow. Activity is null????")
                RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
                currentOffer = null
            }
        }

    /**
     * Built from the application context, and the listener attached here is the only route by
     * which purchase results come back.
     */
    fun init(context: Context) {
        billingClient =
            BillingClient
                .newBuilder(context.applicationContext)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
    }

    /**
     * Builds the client lazily from CoreModule.appContext when init was never called or a lost
     * service connection nulled it, then starts connecting.
     */
    fun setActivityAndConnect(activity: IBillingActivityResponse) {
        if (billingClient == null) {
            init(CoreModule.appContext)
        }

        currentActivity = activity
        connect()
    }

    /**
     * attempts starts at 0 and the check is strictly greater, so with maxAttempts 3 setup is tried
     * four times (0, 1, 2, 3); only the call with attempts 4 sends
     * onBillingClientConnectionFailed.
     */
    private fun connect(attempts: Int = 0, maxAttempts: Int = 3) {
        if (attempts > maxAttempts) {
            currentActivity?.onBillingClientConnectionFailed()
            return
        }

        RemoteLogger.logger?.breadcrumb("Attempting Connection to billing client. Attempt $attempts")
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    RemoteLogger.logger?.breadcrumb("Billing Client Successfully Connected on attempt $attempts")
                    currentActivity?.onBillingClientReady()
                } else {
                    RemoteLogger.logger?.breadcrumb(
                        CrumbLevel.WARNING,
                        "Billing Client Connection Attempt $attempts Failed with Response Code: ${billingResult.responseCode}"
                    )
                    // Retries straight from the setup callback, with no delay between attempts.
                    connect(attempts + 1, maxAttempts)
                }
            }

            // Dropping both references means the next setActivityAndConnect builds a fresh client;
            // until then isConnected is false and calls through billingClient?. do nothing.
            override fun onBillingServiceDisconnected() {
                currentActivity = null
                billingClient = null
            }
        })
    }

    /**
     * False both when no client exists and when the client is not ready.
     */
    val isConnected: Boolean
        get() = billingClient?.isReady ?: false

    fun purchaseFlow(activity: Activity?, offer: OfferData) {
        RemoteLogger.logger?.breadcrumb("Starting Purchase Flow for product: ${offer.offerId}")
        // Compared with false, so a null client passes this check; the later billingClient?. calls
        // then do nothing and no callback fires.
        if (billingClient?.isReady == false) {
            RemoteLogger.logger?.breadcrumb(
                CrumbLevel.ERROR,
                "User Attempting to Purchase ${offer.offerId} but billing client not ready"
            )
            RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
            currentActivity?.onBillingClientConnectionFailed()
            return
        }
        if(activity == null) {
            RemoteLogger.logger?.breadcrumb(
                CrumbLevel.ERROR,
                "Activity is null. Ending Purchase for product: ${offer.offerId} with product id ${offer.appStoreProductIds.android}"
            )
            RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
            currentActivity?.onProductNotFound(
                offer
            )
            return
        }
        if (offer.appStoreProductIds.android.isNullOrEmpty()) {
            RemoteLogger.logger?.breadcrumb(
                CrumbLevel.ERROR,
                "Product Not Found In Offer. Ending Purchase for product: ${offer.offerId}."
            )
            RemoteLogger.logger?.w("Play Store Product for offer ${offer.title} with id ${offer.offerId} not found.")
            RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
            currentActivity?.onProductNotFound(
                offer
            )
            return
        }

        val paramsBuilder = SkuDetailsParams.newBuilder()
        paramsBuilder.setSkusList(listOf(offer.appStoreProductIds.android))

        // A SKU type is set only when offerType is exactly "subscription" or "inapp"; any other
        // value reports onProductNotFound here.
        when (offer.offerType) {
            "subscription" -> {
                paramsBuilder.setType(BillingClient.SkuType.SUBS)
            }
            "inapp" -> {
                paramsBuilder.setType(BillingClient.SkuType.INAPP)
            }
            else -> {
                currentActivity?.onProductNotFound(
                    offer
                )
            }
        }

        RemoteLogger.logger?.breadcrumb("Querying Billing Client for Product With id ${offer.appStoreProductIds.android}")
        // The callback runs asynchronously; activity, already checked non-null above, is captured
        // and handed to purchase.
        billingClient?.querySkuDetailsAsync(paramsBuilder.build()) { billingResult, skuDetailsList ->
            // Process the result.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Stays false when the list is null, empty or holds no SKU equal to the requested
                // id, and each of those cases reports onProductNotFound.
                var foundProduct = false
                skuDetailsList?.let {
                    for (skuDetails in skuDetailsList) {
                        if (skuDetails.sku == offer.appStoreProductIds.android) {
                            RemoteLogger.logger?.breadcrumb("Billing Client Found Product! Proceeding to purchase!")
                            purchase(activity, skuDetails, offer)
                            foundProduct = true
                            break
                        }
                    }
                }
                if(!foundProduct) {
                    RemoteLogger.logger?.breadcrumb(
                        CrumbLevel.WARNING,
                        "Billing Client Found A Product, but SKU doesn't match???"
                    )
                    currentActivity?.onProductNotFound(
                        offer
                    );
                }
            } else {
                currentActivity?.onProductNotFound(
                    offer
                )
            }
        }
    }

    private fun purchase(
        activity: Activity?,
        skuDetails: SkuDetails,
        offer: OfferData
    ) {
        // No listener callback is made here, only the logging span is closed.
        if(activity == null) {
            RemoteLogger.logger?.breadcrumb(CrumbLevel.ERROR,"Activity is null, stopping purchase flow")
            RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
            return;
        }

        RemoteLogger.logger?.breadcrumb("Launching Billing Window For ${skuDetails.title}")
        val flowParams =
            BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()

        // Must be set before launchBillingFlow so it is in place when purchasesUpdatedListener
        // fires.
        currentOffer = offer
        billingClient?.launchBillingFlow(activity, flowParams)
    }

    /**
     * Asks the store for subscription purchases only, and on an OK result passes the whole list
     * (possibly empty) to onPurchaseSuccess with the offer, so the listener must check the
     * purchases itself.
     */
    fun queryPurchasedProductsForOffer(activity: Activity?, offer: OfferData) {
        RemoteLogger.logger?.breadcrumb(
            CrumbLevel.ERROR,
            "User is attempting to purchase product for offer ${offer.offerId} but already owns it according to the store"
        )

        if(activity == null) {
            RemoteLogger.logger?.breadcrumb(CrumbLevel.ERROR, "Activity is null, stopping query products flow")
            RemoteLogger.logger?.finishTransaction(LoggingSpan.Purchase)
            return;
        }

        // Obtain the user's subscription purchases (including unacknowledged purchases)
        RemoteLogger.logger?.breadcrumb(CrumbLevel.ERROR, "Querying All Purchases")
        billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, purchasesList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                RemoteLogger.logger?.breadcrumb(
                    CrumbLevel.ERROR,
                    "Successfully Queried all purchases"
                )
                currentActivity?.onPurchaseSuccess(
                    billingResult,
                    purchasesList,
                    offer
                )
            } else {
                RemoteLogger.logger?.breadcrumb(
                    CrumbLevel.ERROR,
                    "Failed to query purchases with response code ${billingResult.responseCode}"
                )
                currentActivity?.onPurchaseFailure(
                    billingResult,
                    offer
                )
            }
        }
    }

    /**
     * Builds a client if none exists just to end its connection; only the listener is cleared,
     * while billingClient and currentOffer are kept.
     */
    fun disconnect() {
        if (billingClient == null) {
            init(CoreModule.appContext)
        }

        RemoteLogger.logger?.breadcrumb("Billing Client Disconnect")
        billingClient?.endConnection()
        currentActivity = null
    }
}
