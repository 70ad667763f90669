/*
 * Carries no data; as a plain class, instances compare by identity.
 */
package com.vallavel.alliance.sys.redux.actions

class PurchaseAddPaymentAction : PurchaseAction
