/*
 * Pairs optional Android and Apple product identifiers, both defaulting to empty.
 */
package com.vallavel.alliance.sys.ott

data class AppStoreIds(
    val android: String? = "",
    val apple: String? = ""
)
