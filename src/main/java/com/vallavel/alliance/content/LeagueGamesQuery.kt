/*
 * Defines the "leagueGames" GraphQL query as an Apollo Kotlin operation, with its variables,
 * response types and the constants Apollo sends. Variables go out through
 * LeagueGamesQuery_VariablesAdapter, and replies are read by LeagueGamesQuery_ResponseAdapter into
 * Data. The same leagueCode selects both the games and the active seasons in one request. Each
 * game's or season's fields come from its fragment type.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.LeagueGamesQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.LeagueGamesQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.GameFragment
import com.vallavel.alliance.content.fragment.SeasonFragment
import com.vallavel.alliance.content.selections.LeagueGamesQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The default for decorationsForPersonaLookupKey is Optional.Absent, which is not the same as
 * Optional.Present(null), so a caller can leave the variable unset or send an explicit null.
 */
data class LeagueGamesQuery(
    val leagueCode: String,
    val withDecorations: Boolean,
    val decorationsForPersonaLookupKey: Optional<String?> = Optional.Absent,
) : Query<LeagueGamesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = LeagueGamesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = LeagueGamesQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response shape from the root: a field named "data" of the schema's Query type,
   * carrying the generated root selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = com.vallavel.alliance.content.type.Query.type
  )
  .selections(LeagueGamesQuerySelections.root)
  .build()

  /**
   * Either field may be null independently, so callers must check both before reading items.
   */
  data class Data(
    val listGames: ListGames?,
    val activeSeasons: ActiveSeasons?,
  ) : Query.Data

  /**
   * The list may be null, but its entries may not.
   */
  data class ListGames(
    val items: List<Item>?,
  )

  /**
   * Pairs the server-reported __typename with the GameFragment fields parsed from the same object.
   */
  data class Item(
    val __typename: String,
    val gameFragment: GameFragment,
  )

  /**
   * Unlike ListGames, the list itself here is non-null as well.
   */
  data class ActiveSeasons(
    val items: List<Item1>,
  )

  data class Item1(
    val __typename: String,
    val seasonFragment: SeasonFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "41f99e5a5ea5db090024f6383af40e2ab765c965ffb966f1a5fcd34fd40bcbdf"

    const val OPERATION_DOCUMENT: String =
        "query leagueGames(${'$'}leagueCode: String!, ${'$'}withDecorations: Boolean!, ${'$'}decorationsForPersonaLookupKey: String) { listGames(leagueCode: ${'$'}leagueCode, filter: { isBye: { ne: true }  } ) { items { __typename ...GameFragment } } activeSeasons: listSeasons(leagueCode: ${'$'}leagueCode, filter: { active: { eq: true }  } ) { items { __typename ...SeasonFragment } } }  fragment GameFragment on Game { leagueCode seasonCode id analyticsId analyticsTitle statId seasonType seasonTypeTranslationKey gameType startsAt dateTbd clock phase phaseTranslationKey isFinal isUnplayed isPostponed startsAtDisplayOverride startsAtDisplayOverrideTranslationKey status statusTranslationKey venueName venueLocation broadcastChannels homeTeamCode homeTeamId visitorTeamCode visitorTeamId teamOneCode teamOneId teamOneName teamOneScore teamOneRecord teamOneLogoUrl teamTwoCode teamTwoId teamTwoName teamTwoScore teamTwoRecord teamTwoLogoUrl winningTeamId winningTeamCode webUrl ticketingUrl deeplinkUrl leagueCode week isBye eventId decorations(personaLookupKey: { eq: ${'$'}decorationsForPersonaLookupKey } ) @include(if: ${'$'}withDecorations) { items { teamCode sponsor { imageUrl name } } } }  fragment SeasonFragment on Season { leagueCode seasonCode name type currentWeek activeForStats active }"

    /**
     * Must match the operation name inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "leagueGames"
  }
}
