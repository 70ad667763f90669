package com.vallavel.alliance.components.ott.ui.viewmodel

import com.vallavel.alliance.sys.ott.ReceiptRequest
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.util.logging.LoggingSpan
import com.vallavel.alliance.sys.util.logging.RemoteLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Posts the purchase receipt and hands the answer to the view model on the main thread.
 */
suspend fun sendReceiptSuspend(receipt: ReceiptRequest, vm: OTTBillingViewModel) {
    val response = SSOProvider.postReceipt(receipt, vm.requestAddition)
    withContext(Dispatchers.Main) {
        vm.billingResponse.value = response
    }
    RemoteLogger.logger?.finishTransaction(LoggingSpan.Receipt)
}
