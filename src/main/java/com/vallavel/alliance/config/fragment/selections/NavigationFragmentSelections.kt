/*
 * Provides the compiled selections for a navigation fragment: id, a type string, and a nullable
 * list of menu items read through MenuItemFragmentSelections.root behind a fragment on MenuItem.
 * ComponentFragmentSelections attaches this root to each element of its navigations list.
 */
package com.vallavel.alliance.config.fragment.selections

import com.vallavel.alliance.config.type.GraphQLID
import com.vallavel.alliance.config.type.GraphQLString
import com.vallavel.alliance.config.type.MenuItem
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object NavigationFragmentSelections {
  /**
   * Same shape as the menu_items set in MenuFragmentSelections, but root here wraps the field with
   * list() only, so both the list and its elements may be null.
   */
  private val menu_items: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
      ).build(), MenuItemFragmentSelections.root.let {
        CompiledFragment.Builder(
        typeCondition = "MenuItem",
        possibleTypes = listOf(
            "MenuItem")
        )
      .selections(it)
      .build()
  })

  public val root: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
      ).build(), 
      CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type
      )
      .build(), 
      CompiledField.Builder(
      name = "type", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "menu_items", 
      type = MenuItem.type.list()
      ).selections(menu_items).build())
}
