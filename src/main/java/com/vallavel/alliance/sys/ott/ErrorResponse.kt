/*
 * Wraps optional Errors details with a success flag defaulting to false.
 */
package com.vallavel.alliance.sys.ott

data class ErrorResponse(
    val success: Boolean = false,
    val error: Errors? = null
)
