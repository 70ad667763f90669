/*
 * Receipt result, where success defaults to false and message to an empty string.
 */
package com.vallavel.alliance.sys.ott

data class ReceiptResponse(
    val success: Boolean = false,
    val message: String? = "",
)
