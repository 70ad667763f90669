/*
 * Data class whose four nullable item fields must all be passed.
 */
package com.vallavel.alliance.sys.redux.actions

data class PurchaseItemListAction(
    var itemId: String?,
    var itemName: String?,
    var itemCategory: String?,
    var itemListName: String?): PurchaseAction
