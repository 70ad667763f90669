/*
 * Describes, as Apollo compiled selections, a release query with three root fields: the release,
 * its global components and all of its personas. Each field selects __typename and a fragment
 * gated on one object type, reusing the shared fragment selections. Arguments are bound to
 * operation variables by name. The runtime reads root when it maps a response onto these fields.
 * The private child lists come first because Kotlin initializes properties in declaration order,
 * and root reads them.
 */
package com.vallavel.alliance.config.selections

import com.vallavel.alliance.config.fragment.selections.ComponentFragmentSelections
import com.vallavel.alliance.config.fragment.selections.PersonaFragmentSelections
import com.vallavel.alliance.config.fragment.selections.ReleaseFragmentSelections
import com.vallavel.alliance.config.type.Component
import com.vallavel.alliance.config.type.GraphQLString
import com.vallavel.alliance.config.type.Persona
import com.vallavel.alliance.config.type.Release
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

@Suppress("PropertyName")
public object ReleaseQuerySelections {
  /**
   * The non-null __typename is matched against possibleTypes, so the Release fragment's fields
   * apply only to a Release object.
   */
  private val getRelease: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Release",
      possibleTypes = listOf("Release")
    ).selections(ReleaseFragmentSelections.root).build()
  )

  /**
   * Each item of the nullable component list goes through the Component fragment.
   */
  private val getGlobalComponents: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Component",
      possibleTypes = listOf("Component")
    ).selections(ComponentFragmentSelections.root).build()
  )

  /**
   * Each item of the nullable persona list goes through the Persona fragment.
   */
  private val getAllPersonas: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Persona",
      possibleTypes = listOf("Persona")
    ).selections(PersonaFragmentSelections.root).build()
  )

  /**
   * getAllPersonas takes only releaseId, so its result does not vary with language, unlike
   * getRelease and getGlobalComponents.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getRelease",
      type = Release.type
    ).arguments(listOf(
      CompiledArgument(
        name = "language",
        value = CompiledVariable("language")
      ),
      CompiledArgument(
        name = "releaseId",
        value = CompiledVariable("releaseId")
      )
    )).selections(getRelease).build(),
    CompiledField.Builder(
      name = "getGlobalComponents",
      type = Component.type.list()
    ).arguments(listOf(
      CompiledArgument(
        name = "language",
        value = CompiledVariable("language")
      ),
      CompiledArgument(
        name = "releaseId",
        value = CompiledVariable("releaseId")
      )
    )).selections(getGlobalComponents).build(),
    CompiledField.Builder(
      name = "getAllPersonas",
      type = Persona.type.list()
    ).arguments(listOf(
      CompiledArgument(
        name = "releaseId",
        value = CompiledVariable("releaseId")
      )
    )).selections(getAllPersonas).build()
  )
}
