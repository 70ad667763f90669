/*
 * Holds a component's plain fields plus its configurations list. Each configuration entry wraps a
 * ConfigurationFragment parsed from the same JSON object.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Fragment

data class BaseComponentFragment(
  val __typename: String,
  val id: String?,
  val configurations: List<Configuration>?,
  val name: String?,
  val lookup_key: String?,
  val tracking_name: String?,
  val web_link: String?,
  val group_uuid: String?
) : Fragment.Data {
  data class Configuration(
    val __typename: String,
    val configurationFragment: ConfigurationFragment
  )
}
