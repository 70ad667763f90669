/*
 * Holds fixed string identifiers, as compile-time constants, for the loyalty, user, notification
 * and two SSO provider roles.
 */
package com.vallavel.alliance.sys.providers.constants

object ProviderKey {
    const val LOYALTY : String = "adept_loyalty_provider"
    const val USER : String = "adept_user_provider"
    const val NOTIFICATION : String = "adept_notification_provider"
    const val SSO_P : String = "adept_sso_provider"
    const val SSO_L : String = "adept_sso_listener"
}
