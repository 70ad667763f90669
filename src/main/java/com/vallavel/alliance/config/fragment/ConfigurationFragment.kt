/*
 * Holds one configuration entry: its id, system_name, value and cast_value_as strings.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Fragment

data class ConfigurationFragment(
  val __typename: String,
  val id: String?,
  val system_name: String?,
  val value: String?,
  val cast_value_as: String?
) : Fragment.Data
