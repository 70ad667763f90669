/*
 * Carries one cart change as a PurchaseAction; isAdded is required, while currency, value and
 * items may be null.
 */
package com.vallavel.alliance.sys.redux.actions

import com.vallavel.alliance.data.models.extras.GAItem

data class GAPurchaseCartInteractionAction(
    var isAdded: Boolean,
    var currency: String?,
    var value: Double?,
    var items: List<GAItem>?,
) : PurchaseAction
