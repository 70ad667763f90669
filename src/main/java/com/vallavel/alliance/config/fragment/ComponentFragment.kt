package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * The base fields come from the BaseComponentFragment spread, read from the same JSON object.
 */
data class ComponentFragment(
  val __typename: String,
  val navigations: List<Navigation>?,
  val baseComponentFragment: BaseComponentFragment
) : Fragment.Data {
  data class Navigation(
    val __typename: String,
    val navigationFragment: NavigationFragment
  )
}
