/*
 * Defines the compiled selections for a menu item: id, label, deep link, two icon fields,
 * position, and a nullable list of sub menu items. sub_menu_items is not a fragment spread: its
 * six scalar fields are repeated inline, and it selects no sub_menu_items of its own. Nesting
 * therefore stops one level down, and a sub item's own children are never read.
 */
package com.vallavel.alliance.config.fragment.selections

import com.vallavel.alliance.config.type.GraphQLBoolean
import com.vallavel.alliance.config.type.GraphQLID
import com.vallavel.alliance.config.type.GraphQLInt
import com.vallavel.alliance.config.type.GraphQLString
import com.vallavel.alliance.config.type.MenuItem
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object MenuItemFragmentSelections {
  /**
   * Mirrors the scalar part of root field for field, so a field added to root is not read for sub
   * items unless it is added here too. Example: for an item with a child that has a grandchild,
   * the item and the child are read, but the grandchild is not.
   */
  private val sub_menu_items: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
      ).build(), 
      CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type
      )
      .build(), 
      CompiledField.Builder(
      name = "label", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "deep_link", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "icon_identifier", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "icon_is_large", 
      type = GraphQLBoolean.type
      )
      .build(), 
      CompiledField.Builder(
      name = "position", 
      type = GraphQLInt.type
      )
      .build())

  /**
   * Both MenuFragmentSelections and NavigationFragmentSelections wrap this root for their
   * menu_items lists, so a menu item reached from either reads these same fields.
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
      name = "label", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "deep_link", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "icon_identifier", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "icon_is_large", 
      type = GraphQLBoolean.type
      )
      .build(), 
      CompiledField.Builder(
      name = "position", 
      type = GraphQLInt.type
      )
      .build(), 
      CompiledField.Builder(
      name = "sub_menu_items", 
      type = MenuItem.type.list()
      ).selections(sub_menu_items).build())
}
