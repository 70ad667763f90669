/*
 * Groups six optional page and link labels; each defaults to null, so any subset can be passed by
 * name.
 */
package com.vallavel.alliance.data.models.extras

data class TrackingData(
        val siteName: String? = null,
        val siteSection: String? = null,
        val siteSubsection: String? = null,
        val pageName: String? = null,
        val pageDetail: String? = null,
        val linkModule: String? = null
)
