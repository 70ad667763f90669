/*
 * Data class implementing PurchaseAction that carries only a nullable item category.
 */
package com.vallavel.alliance.sys.redux.actions

data class PurchaseRevenueCenterListAction(
    var itemCategory: String?
): PurchaseAction
