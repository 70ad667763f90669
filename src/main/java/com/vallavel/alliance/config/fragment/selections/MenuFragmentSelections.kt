/*
 * Gives the compiled selections for a menu fragment: an id and a required list of menu items.
 * Items are read through MenuItemFragmentSelections.root, wrapped in a fragment on MenuItem inside
 * the private menu_items set, so each item also brings its first level of sub_menu_items.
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

public object MenuFragmentSelections {
  /**
   * Kept above root, whose initializer hands it to menu_items. Wrapper order in root matters:
   * notNull().list().notNull() gives [MenuItem!]!, while list().notNull() alone would allow null
   * elements.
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

  /**
   * menu_items is a non-null list of non-null MenuItem objects.
   */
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
      name = "menu_items", 
      type = MenuItem.type.notNull().list().notNull()
      ).selections(menu_items).build())
}
