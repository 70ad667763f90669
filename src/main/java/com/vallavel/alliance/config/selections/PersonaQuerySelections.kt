/*
 * Describes, as Apollo compiled selections, the shape of a persona query that asks for three root
 * fields: the persona, its components and its menu. Each root field passes the same three
 * operation variables as arguments. Each root field also selects __typename plus a
 * type-conditioned fragment whose fields come from the matching fragment selections object. The
 * Apollo runtime reads root when it maps a response onto these fields, for example into its
 * normalized cache. The private lists sit above root because Kotlin runs property initializers in
 * declaration order, and root reads them.
 */
package com.vallavel.alliance.config.selections

import com.vallavel.alliance.config.fragment.selections.ComponentFragmentSelections
import com.vallavel.alliance.config.fragment.selections.MenuFragmentSelections
import com.vallavel.alliance.config.fragment.selections.PersonaFragmentSelections
import com.vallavel.alliance.config.type.Component
import com.vallavel.alliance.config.type.GraphQLString
import com.vallavel.alliance.config.type.Menu
import com.vallavel.alliance.config.type.Persona
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

@Suppress("PropertyName")
public object PersonaQuerySelections {
  /**
   * Sub-selection of getSinglePersona. The non-null __typename lets the runtime test the returned
   * object against the fragment's possibleTypes, so PersonaFragmentSelections.root applies only
   * when that name is Persona.
   */
  private val getSinglePersona: List<CompiledSelection> = listOf(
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
   * Same pattern, applied to each item of the components list, with the Component fragment's
   * fields.
   */
  private val getSinglePersonaComponents: List<CompiledSelection> = listOf(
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
   * Same pattern for the single menu object, using the Menu fragment's fields.
   */
  private val getSinglePersonaMenu: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Menu",
      possibleTypes = listOf("Menu")
    ).selections(MenuFragmentSelections.root).build()
  )

  /**
   * Arguments name variables rather than fixed values, so they are filled from each operation's
   * variables at run time. Two calls that differ only in language, say en and fr, therefore key
   * separate field entries. Only __typename is marked notNull: the persona, the menu, the
   * components list and its items may all be null.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getSinglePersona",
      type = Persona.type
    ).arguments(listOf(
      CompiledArgument(
        name = "language",
        value = CompiledVariable("language")
      ),
      CompiledArgument(
        name = "personaLookupKey",
        value = CompiledVariable("personaLookupKey")
      ),
      CompiledArgument(
        name = "releaseId",
        value = CompiledVariable("releaseId")
      )
    )).selections(getSinglePersona).build(),
    CompiledField.Builder(
      name = "getSinglePersonaComponents",
      type = Component.type.list()
    ).arguments(listOf(
      CompiledArgument(
        name = "language",
        value = CompiledVariable("language")
      ),
      CompiledArgument(
        name = "personaLookupKey",
        value = CompiledVariable("personaLookupKey")
      ),
      CompiledArgument(
        name = "releaseId",
        value = CompiledVariable("releaseId")
      )
    )).selections(getSinglePersonaComponents).build(),
    CompiledField.Builder(
      name = "getSinglePersonaMenu",
      type = Menu.type
    ).arguments(listOf(
      CompiledArgument(
        name = "language",
        value = CompiledVariable("language")
      ),
      CompiledArgument(
        name = "personaLookupKey",
        value = CompiledVariable("personaLookupKey")
      ),
      CompiledArgument(
        name = "releaseId",
        value = CompiledVariable("releaseId")
      )
    )).selections(getSinglePersonaMenu).build()
  )
}
