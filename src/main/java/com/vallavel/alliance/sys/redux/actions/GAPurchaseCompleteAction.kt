/*
 * Carries a completed order as a PurchaseAction; only isResale and basePriceTotal default to null,
 * so every other argument must be passed, even as null.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.extras.GAItem

data class GAPurchaseCompleteAction(
    var isMobileOrder: Boolean,
    var orderId: String?,
    var isResale: Boolean? = null,
    var basePriceTotal: Double? = null,
    var grandTotal: Double?,
    var tips: Double?,
    var tax: Double?,
    var currencyCode: String?,
    var items: List<GAItem>?
) : PurchaseAction
