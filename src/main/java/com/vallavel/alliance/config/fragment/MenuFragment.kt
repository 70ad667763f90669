/*
 * Parsed menu: type name, optional id and a required list of items, each wrapping a
 * MenuItemFragment.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Fragment

data class MenuFragment(
  val __typename: String,
  val id: String?,
  val menu_items: List<Menu_item>
) : Fragment.Data {
  data class Menu_item(
    val __typename: String,
    val menuItemFragment: MenuItemFragment
  )
}
