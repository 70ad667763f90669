/*
 * Carries viewed GAItem entries as a PurchaseAction, with an optional currency and value.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.extras.GAItem

data class GAPurchaseViewItemAction(
    var currency: String?,
    var value: Double?,
    var items: List<GAItem>?
) : PurchaseAction
