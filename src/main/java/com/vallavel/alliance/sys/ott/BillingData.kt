/*
 * Describes a billing period as unit and count, defaulting to one month.
 */
package com.vallavel.alliance.sys.ott

data class BillingData(
    val periodUnit: String? = "month",
    val amount: Int = 1
)
