/*
 * Apollo query that fetches one persona, its components and its menu in a single request, keyed by
 * release id, persona lookup key and language. The three constructor values are written out as the
 * query's variables, and the response adapter parses the reply into Data. Each of Data's three
 * fields may be null. Each wrapper pairs a __typename with a fragment type that parses the rest of
 * its object, so the shared fragments can be reused by other operations.
 */
package com.vallavel.alliance.config

import com.vallavel.alliance.config.adapter.PersonaQuery_ResponseAdapter
import com.vallavel.alliance.config.adapter.PersonaQuery_VariablesAdapter
import com.vallavel.alliance.config.fragment.ComponentFragment
import com.vallavel.alliance.config.fragment.MenuFragment
import com.vallavel.alliance.config.fragment.PersonaFragment
import com.vallavel.alliance.config.selections.PersonaQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The query document is stored as a String constant in `OPERATION_DOCUMENT`
data class PersonaQuery(
  val releaseId: String,
  val personaLookupKey: String,
  val language: String
) : Query<PersonaQuery.Data> {
  /**
   * Returns the fixed identifier stored in the companion; it is not computed from the document at
   * run time.
   */
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * obj() wraps the Data adapter so that it reads and writes a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = PersonaQuery_ResponseAdapter.Data.obj()

  /**
   * Writes releaseId, personaLookupKey and language under the names the document declares.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = PersonaQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Describes the selection tree under "data", built from the generated selections rather than by
   * parsing the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.vallavel.alliance.config.type.Query.type
  )
  .selections(PersonaQuerySelections.root)
  .build()

  /**
   * Each field is null when the server returns null for that root field.
   */
  data class Data(
    val getSinglePersona: GetSinglePersona?,
    val getSinglePersonaComponents: List<GetSinglePersonaComponent>?,
    val getSinglePersonaMenu: GetSinglePersonaMenu?
  ) : Query.Data

  /**
   * The persona's fields are parsed by PersonaFragment.
   */
  data class GetSinglePersona(
    val __typename: String,
    val personaFragment: PersonaFragment
  )

  /**
   * One entry per component; its fields come from ComponentFragment.
   */
  data class GetSinglePersonaComponent(
    val __typename: String,
    val componentFragment: ComponentFragment
  )

  /**
   * The menu's fields are parsed by MenuFragment.
   */
  data class GetSinglePersonaMenu(
    val __typename: String,
    val menuFragment: MenuFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "49fb1ca2806e2ac2b33f40292f84925abfe029e4ff504d32320356f3a3aeaad3"

    /**
     * All three variables are non-null (ID! and String!), which matches the non-null constructor
     * properties. The dollar signs are escaped so that Kotlin does not interpolate them.
     * ComponentFragment pulls in BaseComponentFragment, ConfigurationFragment and
     * NavigationFragment. MenuItemFragment lists sub_menu_items only one level deep.
     */
    const val OPERATION_DOCUMENT: String =
        "query persona(\$releaseId: ID!, \$personaLookupKey: String!, \$language: String!) { getSinglePersona(releaseId: \$releaseId, personaLookupKey: \$personaLookupKey, language: \$language) { __typename ...PersonaFragment } getSinglePersonaComponents(releaseId: \$releaseId, personaLookupKey: \$personaLookupKey, language: \$language) { __typename ...ComponentFragment } getSinglePersonaMenu(releaseId: \$releaseId, personaLookupKey: \$personaLookupKey, language: \$language) { __typename ...MenuFragment } }  fragment PersonaFragment on Persona { __typename id display_name menu_label logo_url logo_background_color is_shown_in_menu position initial_deep_link lookup_key team_code team_source_id team_primary_color team_main_logo_url league_code media_league_code media_team_code media_available_languages media_default_language }  fragment ConfigurationFragment on Configuration { __typename id system_name value cast_value_as }  fragment BaseComponentFragment on Component { __typename id configurations { __typename ...ConfigurationFragment } name lookup_key tracking_name web_link group_uuid }  fragment MenuItemFragment on MenuItem { __typename id label deep_link icon_identifier icon_is_large position sub_menu_items { __typename id label deep_link icon_identifier icon_is_large position } }  fragment NavigationFragment on Navigation { __typename id type menu_items { __typename ...MenuItemFragment } }  fragment ComponentFragment on Component { __typename ...BaseComponentFragment navigations { __typename ...NavigationFragment } }  fragment MenuFragment on Menu { __typename id menu_items { __typename ...MenuItemFragment } }"

    /**
     * Matches the operation name "persona" declared in the document.
     */
    const val OPERATION_NAME: String = "persona"
  }
}
