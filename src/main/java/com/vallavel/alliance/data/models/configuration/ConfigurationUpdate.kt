package com.vallavel.alliance.data.models.configuration

/**
 * Holds an update status result, and lastUpdated is the only field without a default.
 */
data class ConfigurationUpdate(
    val statusCode: Int? = null,
    val lastUpdated: String?,
    val shouldForceUpdate: Boolean = false
)
