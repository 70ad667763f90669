/*
 * Holds a response listing tag strings, with success flag and message.
 */
package com.vallavel.alliance.sys.ott

data class AccessTagsResponse(
    val success: Boolean = false,
    val data: List<String>?,
    val message: String? = ""
)
