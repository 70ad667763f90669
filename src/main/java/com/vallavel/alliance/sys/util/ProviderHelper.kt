/*
 * Forwards notification and ticketing-credential calls to every provider that ProviderManager
 * returns, so one call updates all of them. Each call does nothing when the matching provider list
 * is empty.
 */
package com.vallavel.alliance.sys.util

import com.vallavel.alliance.sys.providers.ProviderManager

object ProviderHelper {
  fun markAllNotificationsAsRead(){
    ProviderManager.getNotificationProviders().forEach{ it.markAllNotificationsAsRead() }
  }
  
  @JvmStatic
  fun ticketingLoginWithCredentials(memberId: String, firstName: String? = null, lastName: String? = null, email: String? = null) {
    ProviderManager.getTicketingCredentialManagers().forEach { it.setCredentials(memberId, firstName, lastName, email) }
  }
  
  @JvmStatic
  fun ticketingLogout() {
    ProviderManager.getTicketingCredentialManagers().forEach { it.clearCredentials()}
  }
}
