/*
 * Purchase action for one cart item; only isAdded is required, every other field nullable.
 */
package com.vallavel.alliance.sys.redux.actions

data class PurchaseCartInteractionAction(
    var isAdded: Boolean,
    var itemId: String?,
    var itemName: String?,
    var itemCategory: String?,
    var itemVariant: String?,
    var price: Double?,
    var quantity: Long?,
) : PurchaseAction
