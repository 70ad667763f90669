/*
 * Price amount and currency; by default the amount is zero, in USD, without tax.
 */
package com.vallavel.alliance.sys.ott

data class PriceData(
    val amount: Double = 0.0,
    val currency: String? = "USD",
    val taxIncluded : Boolean = false,
)
