/*
 * Holds a navigation's id, type and a required list of menu items, each wrapping a
 * MenuItemFragment.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Fragment

data class NavigationFragment(
  val __typename: String,
  val id: String?,
  val type: String?,
  val menu_items: List<Menu_item>
) : Fragment.Data {
  data class Menu_item(
    val __typename: String,
    val menuItemFragment: MenuItemFragment
  )
}
