/*
 * Order-level purchase action; totals breakdown and resale flag default to null.
 */
package com.vallavel.alliance.sys.redux.actions

data class PurchaseCompleteAction(
    var isMobileOrder: Boolean,
    var orderId: String?,
    var isResale: Boolean? = null,
    var quantity: Long?,
    var basePriceTotal: Double? = null,
    var grandTotal: Double?,
    var discount: Double? = null,
    var tips: Double? = null,
    var tax: Double? = null,
    var currencyCode: String?,
) : PurchaseAction
