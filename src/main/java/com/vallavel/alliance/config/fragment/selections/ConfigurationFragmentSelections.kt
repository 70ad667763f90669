/*
 * Defines the flat selection set for a configuration: __typename plus four nullable scalar fields,
 * with no nested objects. BaseComponentFragmentSelections wraps this root in a fragment on
 * Configuration for each element of its configurations list.
 */
package com.vallavel.alliance.config.fragment.selections

import com.vallavel.alliance.config.type.GraphQLID
import com.vallavel.alliance.config.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

public object ConfigurationFragmentSelections {
  /**
   * value and cast_value_as are both read as plain strings; nothing here converts value.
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
      name = "system_name", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "value", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "cast_value_as", 
      type = GraphQLString.type
      )
      .build())
}
