/*
 * User action that carries the subscriber plan codes as one nullable string.
 */
package com.vallavel.alliance.sys.redux.actions

data class SubscriberPlanCodesUpdated (
    val subscriberPlanCodes: String?
) : UserAction
