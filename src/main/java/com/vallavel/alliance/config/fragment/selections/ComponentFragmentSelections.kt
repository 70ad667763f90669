/*
 * Builds the compiled selections for a component fragment by spreading
 * BaseComponentFragmentSelections.root as a fragment on Component and adding a nullable
 * navigations list. Each navigation is read through NavigationFragmentSelections.root, which
 * reaches MenuItemFragmentSelections in turn, so a change to either of those changes what a
 * component reads.
 */
package com.vallavel.alliance.config.fragment.selections

import com.vallavel.alliance.config.type.GraphQLString
import com.vallavel.alliance.config.type.Navigation
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object ComponentFragmentSelections {
  /**
   * Declared before root, whose initializer passes it to the navigations field.
   */
  private val navigations: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
      ).build(), NavigationFragmentSelections.root.let {
        CompiledFragment.Builder(
        typeCondition = "Navigation",
        possibleTypes = listOf(
            "Navigation")
        )
      .selections(it)
      .build()
  })

  public val root: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
      ).build(), BaseComponentFragmentSelections.root.let {
        // Only the base fields sit behind this type condition; navigations is selected directly
        // beside it.
        CompiledFragment.Builder(
        typeCondition = "Component",
        possibleTypes = listOf(
            "Component")
        )
      .selections(it)
      .build()
  }, 
      CompiledField.Builder(
      name = "navigations", 
      type = Navigation.type.list()
      ).selections(navigations).build())
}
