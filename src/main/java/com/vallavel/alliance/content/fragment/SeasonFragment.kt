/*
 * Immutable value type for one season; leagueCode and seasonCode are required, and all other
 * fields are nullable.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Fragment

data class SeasonFragment(
  val leagueCode: String,
  val seasonCode: String,
  val name: String?,
  val type: String?,
  val currentWeek: String?,
  val activeForStats: Boolean?,
  val active: Boolean?
) : Fragment.Data
