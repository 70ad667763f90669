/*
 * Lists the compiled selections for a base component fragment: id, a list of configurations, and
 * five nullable string fields. Configuration fields come from
 * ConfigurationFragmentSelections.root, wrapped in a fragment on Configuration inside the private
 * configurations set, which root attaches to its configurations field. ComponentFragmentSelections
 * reuses this root as a fragment on Component, so a field added here is also read wherever a
 * component is selected.
 */
package com.vallavel.alliance.config.fragment.selections

import com.vallavel.alliance.config.type.Configuration
import com.vallavel.alliance.config.type.GraphQLID
import com.vallavel.alliance.config.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object BaseComponentFragmentSelections {
  /**
   * Must stay above root, which reads it while the object initializes.
   */
  private val configurations: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
      ).build(), ConfigurationFragmentSelections.root.let {
        CompiledFragment.Builder(
        typeCondition = "Configuration",
        possibleTypes = listOf(
            "Configuration")
        )
      .selections(it)
      .build()
  })

  /**
   * configurations applies only list(), so both the list and each of its elements may be null.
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
      name = "configurations", 
      type = Configuration.type.list()
      ).selections(configurations).build(), 
      CompiledField.Builder(
      name = "name", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "lookup_key", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "tracking_name", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "web_link", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "group_uuid", 
      type = GraphQLString.type
      )
      .build())
}
