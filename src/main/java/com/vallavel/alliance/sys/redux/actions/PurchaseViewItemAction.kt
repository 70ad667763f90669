/*
 * Purchase action for a viewed item, giving its id, name, category, variant and price.
 */
package com.vallavel.alliance.sys.redux.actions

data class PurchaseViewItemAction(
    var itemId: String?,
    var itemName: String?,
    var itemCategory: String?,
    var itemVariant: String?,
    var price: Double?,
) : PurchaseAction
