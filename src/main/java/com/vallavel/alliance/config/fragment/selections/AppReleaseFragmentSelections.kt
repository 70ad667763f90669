/*
 * Describes, as Apollo compiled selections, the fields read for an app release fragment: id,
 * app_id and display_name as nullable scalars, plus a nullable list of notification channels. The
 * private channel set wraps NotificationChannelFragmentSelections.root in a fragment on
 * NotificationChannel, and root attaches it to its notification_channels field, so the channel
 * fields are defined once and reused.
 */
package com.vallavel.alliance.config.fragment.selections

import com.vallavel.alliance.config.type.GraphQLID
import com.vallavel.alliance.config.type.GraphQLString
import com.vallavel.alliance.config.type.NotificationChannel
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object AppReleaseFragmentSelections {
  /**
   * Declared above root because root's initializer reads it, and object properties initialize from
   * top to bottom.
   */
  private val notification_channels: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
      ).build(), NotificationChannelFragmentSelections.root.let {
        // possibleTypes lists only NotificationChannel, so this spread applies when the element's
        // __typename is exactly that name.
        CompiledFragment.Builder(
        typeCondition = "NotificationChannel",
        possibleTypes = listOf(
            "NotificationChannel")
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
      name = "app_id", 
      type = GraphQLID.type
      )
      .build(), 
      CompiledField.Builder(
      name = "display_name", 
      type = GraphQLString.type
      )
      .build(), 
      CompiledField.Builder(
      name = "notification_channels", 
      type = NotificationChannel.type.list()
      ).selections(notification_channels).build())
}
