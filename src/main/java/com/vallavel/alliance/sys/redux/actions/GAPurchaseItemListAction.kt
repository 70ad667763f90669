/*
 * Carries an item list's id, name and GAItem entries as a PurchaseAction; any field may be null.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.extras.GAItem

data class GAPurchaseItemListAction(
    var itemListId: String?,
    var itemListName: String?,
    var items: List<GAItem>?
) : PurchaseAction
