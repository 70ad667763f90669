/*
 * Parsed menu item in which every field except __typename is optional. sub_menu_items may be null
 * or hold null entries, and each entry repeats the item's fields with no further nesting.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Fragment

data class MenuItemFragment(
  val __typename: String,
  val id: String?,
  val label: String?,
  val deep_link: String?,
  val icon_identifier: String?,
  val icon_is_large: Boolean?,
  val position: Int?,
  val sub_menu_items: List<Sub_menu_item?>?
) : Fragment.Data {
  data class Sub_menu_item(
    val __typename: String,
    val id: String?,
    val label: String?,
    val deep_link: String?,
    val icon_identifier: String?,
    val icon_is_large: Boolean?,
    val position: Int?
  )
}
