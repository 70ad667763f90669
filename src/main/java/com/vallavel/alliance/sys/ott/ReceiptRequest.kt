/*
 * Carries a purchase receipt and can be Java-serialized; by default osType is android and
 * packageName comes from CoreModule.appContext, read each time an instance is built.
 */
package com.vallavel.alliance.sys.ott

import com.vallavel.alliance.sys.bootstrap.CoreModule
import java.io.Serializable

data class ReceiptRequest(
    val offerId : String? = null,
    val osType: String = "android",
    val packageName: String = CoreModule.appContext.packageName,
    val productId: String? = null,
    val purchaseToken: String? = null,
    val orderId: String? = null,
) : Serializable
