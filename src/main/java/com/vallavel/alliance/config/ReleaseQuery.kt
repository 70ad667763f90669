/*
 * Defines a GraphQL query that, given a release id and a language, fetches one release, that
 * release's global components and all its personas in one request, each selected through a named
 * fragment. The Apollo runtime reads its id, name and document text, calls serializeVariables to
 * write the two constructor values as variables, and decodes the reply through the adapter from
 * adapter() into the nested Data classes. As a data class, two queries with the same releaseId and
 * language compare equal.
 */
package com.vallavel.alliance.config

import com.vallavel.alliance.config.adapter.ReleaseQuery_ResponseAdapter
import com.vallavel.alliance.config.adapter.ReleaseQuery_VariablesAdapter
import com.vallavel.alliance.config.fragment.ComponentFragment
import com.vallavel.alliance.config.fragment.PersonaFragment
import com.vallavel.alliance.config.fragment.ReleaseFragment
import com.vallavel.alliance.config.selections.ReleaseQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The query document is stored as a String constant in `OPERATION_DOCUMENT`
data class ReleaseQuery(
  val releaseId: String,
  val language: String
) : Query<ReleaseQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The response adapter fills Data and the three wrapper classes below, including each wrapper's
   * fragment object.
   */
  override fun adapter(): Adapter<Data> = ReleaseQuery_ResponseAdapter.Data.obj()

  /**
   * Passes the whole query to the variables adapter, so both variables come from the constructor;
   * the document declares both as non-null (ID! and String!).
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = ReleaseQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Describes the response root as a field named "data" of the schema's Query type, using the
   * shared selection set from ReleaseQuerySelections; a new CompiledField is built on each call.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.vallavel.alliance.config.type.Query.type
  )
  .selections(ReleaseQuerySelections.root)
  .build()

  /**
   * All three root results are nullable, so code reading Data must check each one for null before
   * use.
   */
  data class Data(
    val getRelease: GetRelease?,
    val getGlobalComponents: List<GetGlobalComponent>?,
    val getAllPersonas: List<GetAllPersona>?
  ) : Query.Data

  /**
   * Holds the release's __typename next to its ReleaseFragment; GetGlobalComponent and
   * GetAllPersona follow the same shape with their own fragments.
   */
  data class GetRelease(
    val __typename: String,
    val releaseFragment: ReleaseFragment
  )

  data class GetGlobalComponent(
    val __typename: String,
    val componentFragment: ComponentFragment
  )

  data class GetAllPersona(
    val __typename: String,
    val personaFragment: PersonaFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "122c7d1f12c43e461e95a8b5725d5e5392b90917353a1a674ba8c93f34512518"

    /**
     * Holds the three root fields and every fragment they reach, nested ones included; the dollar
     * signs are escaped so Kotlin keeps them literal, and getAllPersonas receives only releaseId,
     * not language.
     */
    const val OPERATION_DOCUMENT: String =
        "query release(\$releaseId: ID!, \$language: String!) { getRelease(releaseId: \$releaseId, language: \$language) { __typename ...ReleaseFragment } getGlobalComponents(releaseId: \$releaseId, language: \$language) { __typename ...ComponentFragment } getAllPersonas(releaseId: \$releaseId) { __typename ...PersonaFragment } }  fragment NotificationChannelFragment on NotificationChannel { __typename id provider_key group_by_key label position }  fragment AppReleaseFragment on AppRelease { __typename id app_id display_name notification_channels { __typename ...NotificationChannelFragment } }  fragment ReleaseFragment on Release { __typename id app_release { __typename ...AppReleaseFragment } should_force_update }  fragment ConfigurationFragment on Configuration { __typename id system_name value cast_value_as }  fragment BaseComponentFragment on Component { __typename id configurations { __typename ...ConfigurationFragment } name lookup_key tracking_name web_link group_uuid }  fragment MenuItemFragment on MenuItem { __typename id label deep_link icon_identifier icon_is_large position sub_menu_items { __typename id label deep_link icon_identifier icon_is_large position } }  fragment NavigationFragment on Navigation { __typename id type menu_items { __typename ...MenuItemFragment } }  fragment ComponentFragment on Component { __typename ...BaseComponentFragment navigations { __typename ...NavigationFragment } }  fragment PersonaFragment on Persona { __typename id display_name menu_label logo_url logo_background_color is_shown_in_menu position initial_deep_link lookup_key team_code team_source_id team_primary_color team_main_logo_url league_code media_league_code media_team_code media_available_languages media_default_language }"

    /**
     * Matches the name written after "query" in the document text.
     */
    const val OPERATION_NAME: String = "release"
  }
}
