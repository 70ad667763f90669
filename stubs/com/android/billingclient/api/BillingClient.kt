// Stand-in for Google Play Billing (com.android.billingclient.api), a store that can't be had here
// (the served client finds no store under Robolectric): the called members only. It connects,
// describes the products stubs/servers/data/billing.json names, and answers every purchase unpaid:
// the purchase window closes without a payment and no purchase is held.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class BillingClient private constructor(val listener: PurchasesUpdatedListener?) {
    private var state = 0 // 0 not connected, 1 connected, 2 closed: a closed client can't be used again

    val isReady: Boolean get() = state == 1

    fun startConnection(stateListener: BillingClientStateListener) {
        if (state != 2) state = 1
        // The listener is called before startConnection returns, whereas Play Billing reports
        // setup later through the callback.
        stateListener.onBillingSetupFinished(result(if (isReady) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED))
    }

    fun endConnection() {
        state = 2
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, responseListener: SkuDetailsResponseListener) {
        if (!isReady) return responseListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null)
        val products = JSONArray(File(System.getProperty("standin.data", "stubs/servers/data"), "billing.json").readText())
        val found = (0 until products.length()).map { products.getJSONObject(it) }
            .filter { it.getString("type") == params.skuType && it.getString("productId") in params.skusList }
            .map { SkuDetails(it.toString()) }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), found)
    }

    /** The purchase window: the user leaves it without paying. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val answer = result(if (isReady) BillingResponseCode.USER_CANCELED else BillingResponseCode.SERVICE_DISCONNECTED)
        listener?.onPurchasesUpdated(answer, null)
        return answer
    }

    /** No purchase is held: nothing was paid. */
    fun queryPurchasesAsync(skuType: String, responseListener: PurchasesResponseListener) =
        responseListener.onQueryPurchasesResponse(result(if (isReady) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED), listOf())

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        // The flag is ignored, and build() works without it. Play Billing's builder refuses to
        // build unless pending purchases were enabled.
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener)
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val FEATURE_NOT_SUPPORTED = -2
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_ALREADY_OWNED = 7
    }

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

class BillingResult private constructor(val responseCode: Int) {
    class Builder {
        private var code = 0
        fun setResponseCode(code: Int) = apply { this.code = code }
        fun build() = BillingResult(code)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected() {}
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

/** A product as the store describes it, from its JSON. */
class SkuDetails(originalJson: String) {
    private val json = JSONObject(originalJson)
    val sku: String get() = json.getString("productId")
    val title: String get() = json.optString("title")
}

class SkuDetailsParams private constructor(val skuType: String, val skusList: List<String>) {
    class Builder {
        private var type: String? = null
        private var skus: List<String> = listOf()
        fun setSkusList(skus: List<String?>) = apply { this.skus = skus.filterNotNull() }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(requireNotNull(type) { "SKU type must be set" }, skus)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails?) {
    class Builder {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** A purchase as the store gives it, from its JSON and signature. */
class Purchase(originalJson: String, @Suppress("UNUSED_PARAMETER") signature: String) {
    private val json = JSONObject(originalJson)
    val skus: ArrayList<String> get() = arrayListOf(json.getString("productId"))
    val purchaseToken: String get() = json.getString("purchaseToken")
    val orderId: String? get() = json.optString("orderId").ifEmpty { null }
    val packageName: String get() = json.optString("packageName")
}
