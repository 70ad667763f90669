/*
 * Describes the compiled selections for a release fragment: id, a should_force_update flag, and a
 * single nullable app_release object. The app release fields come from
 * AppReleaseFragmentSelections.root behind a fragment on AppRelease, so this set reaches two
 * levels down, to the notification channels of that release.
 */
package com.vallavel.alliance.config.fragment.selections

import com.vallavel.alliance.config.type.AppRelease
import com.vallavel.alliance.config.type.GraphQLBoolean
import com.vallavel.alliance.config.type.GraphQLID
import com.vallavel.alliance.config.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

public object ReleaseFragmentSelections {
  /**
   * Placed before root, whose initializer passes it to the app_release field.
   */
  private val app_release: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
      ).build(), AppReleaseFragmentSelections.root.let {
        CompiledFragment.Builder(
        typeCondition = "AppRelease",
        possibleTypes = listOf(
            "AppRelease")
        )
      .selections(it)
      .build()
  })

  /**
   * app_release is one object, not a list, and should_force_update is a nullable Boolean, so an
   * absent flag reads as null rather than false.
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
      name = "app_release", 
      type = AppRelease.type
      ).selections(app_release).build(), 
      CompiledField.Builder(
      name = "should_force_update", 
      type = GraphQLBoolean.type
      )
      .build())
}
