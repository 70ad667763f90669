/*
 * Holds a list of offers with success flag; the list has no default.
 */
package com.vallavel.alliance.sys.ott

data class OfferBook(
    val success: Boolean = false,
    val data: List<OfferData>?,
    val message: String? = ""
)
