/*
 * Holds the flat selection set for a notification channel: __typename, id, provider and grouping
 * keys, a label and a position, with every field but __typename nullable.
 * AppReleaseFragmentSelections wraps this root in a fragment on NotificationChannel for each
 * element of its notification_channels list.
 */
package com.vallavel.alliance.config.fragment.selections

import com.vallavel.alliance.config.type.GraphQLID
import com.vallavel.alliance.config.type.GraphQLInt
import com.vallavel.alliance.config.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

public object NotificationChannelFragmentSelections {
  /**
   * position is read as a nullable GraphQL Int, unlike the string fields around it.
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
      name = "provider_key", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "group_by_key", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "label", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "position", 
      type = GraphQLInt.type
      )
      .build())
}
