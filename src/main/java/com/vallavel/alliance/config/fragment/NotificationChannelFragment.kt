/*
 * Holds one notification channel: its id, provider_key and group_by_key, a label and an optional
 * position.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Fragment

data class NotificationChannelFragment(
  val __typename: String,
  val id: String?,
  val provider_key: String?,
  val group_by_key: String?,
  val label: String?,
  val position: Int?
) : Fragment.Data
