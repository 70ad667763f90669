/*
 * Groups three optional lists of error strings, each null when absent.
 */
package com.vallavel.alliance.sys.ott

data class Errors(
    val activity: List<String>? = null,
    val stack: List<String>? = null,
    val messages: List<String>? = null
)
