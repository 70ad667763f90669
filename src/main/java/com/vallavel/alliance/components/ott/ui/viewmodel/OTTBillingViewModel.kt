/*
 * Sends a purchase receipt and publishes the outcome through billingResponse. The handshake
 * component and its extra query parameter are read once, when the view model is created. A
 * non-null receipt is sent in a coroutine that is tied to the view model. A null receipt is logged
 * and answered right away with a failed response.
 */
package com.vallavel.alliance.components.ott.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.ott.ReceiptRequest
import com.vallavel.alliance.sys.ott.ReceiptResponse
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.sys.util.logging.CrumbLevel
import com.vallavel.alliance.sys.util.logging.LoggingSpan
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import kotlinx.coroutines.launch

class OTTBillingViewModel : ViewModel() {

    var billingResponse = MutableLiveData<ReceiptResponse>()
    /**
     * If no "purchase_handshake" component is configured, requestAddition is also null.
     */
    var mComponent: Component? = ComponentProvider.component("purchase_handshake")
    var requestAddition: String? = mComponent?.getStringConfigurationOrNull(
        "capi_send_reciept_additional_query_param")

    fun sendReceipt(receipt: ReceiptRequest?) {
        // The transaction is started before the null check, so it opens on both paths.
        RemoteLogger.logger?.startTransaction(LoggingSpan.Receipt)
        receipt?.let {
            viewModelScope.launch {
                // Launched in viewModelScope, so the send is cancelled when the view model is
                // cleared.
                sendReceiptSuspend(it, this@OTTBillingViewModel)
            }
        } ?: run {
            RemoteLogger.logger?.breadcrumb(CrumbLevel.ERROR, "Receipt Send Activity Loaded, but Receipt is Null")
            RemoteLogger.logger?.w("Receipt Send Activity Loaded, but Receipt is Null")
            // Setting value directly means this path must run on the main thread.
            billingResponse.value = ReceiptResponse(false, "No Receipt Submitted")
        }
    }
}
