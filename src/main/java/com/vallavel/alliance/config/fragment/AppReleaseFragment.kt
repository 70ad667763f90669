/*
 * Holds an app release's fields from a response. Each notification channel is kept as its own
 * NotificationChannelFragment.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Fragment

data class AppReleaseFragment(
  val __typename: String,
  val id: String?,
  val app_id: String?,
  val display_name: String?,
  val notification_channels: List<Notification_channel>?
) : Fragment.Data {
  data class Notification_channel(
    val __typename: String,
    val notificationChannelFragment: NotificationChannelFragment
  )
}
