/*
 * Describes a single GraphQL query that fetches one game by league code and id, for use with the
 * Apollo Kotlin runtime. The four constructor properties are written out as query variables by the
 * variables adapter. The server's JSON reply is read back through the response adapter into Data.
 * The game's fields arrive as a GameFragment nested inside GetGame.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.GameQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.GameQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.GameFragment
import com.vallavel.alliance.content.selections.GameQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Every property is a required variable, including decorationsForPersonaLookupKey, because the
 * document declares each one as non-null even when decorations are skipped.
 */
data class GameQuery(
  public val leagueCode: String,
  public val id: String,
  public val withDecorations: Boolean,
  public val decorationsForPersonaLookupKey: String,
) : Query<GameQuery.Data> {
  /**
   * obj() wraps the generated Data adapter so it reads a whole JSON object.
   */
  public override fun adapter(): Adapter<Data> = GameQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField {
    // Builds the selection tree rooted at the schema's Query type, taken from GameQuerySelections,
    // for the runtime to walk against the response.
    return CompiledField.Builder(
      name = "data",
      type = com.vallavel.alliance.content.type.Query.type
    ).selections(GameQuerySelections.root)
      .build()
  }

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GameQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun id(): String = OPERATION_ID

  public override fun name(): String = OPERATION_NAME

  public companion object {
    public const val OPERATION_ID: String =
        "daf4d8c26122f04a15b0ced1a49581f9bf6caf4deaa8c5066714e6c070a59de0"

    /**
     * Sponsor decorations are fetched only when withDecorations is true, and only those whose
     * persona lookup key equals the supplied key.
     */
    public const val OPERATION_DOCUMENT: String =
        "query game(${'$'}leagueCode: String!, ${'$'}id: String!, ${'$'}withDecorations: Boolean!, ${'$'}decorationsForPersonaLookupKey: String!) { getGame(leagueCode: ${'$'}leagueCode, id: ${'$'}id) { __typename ...GameFragment } }  fragment GameFragment on Game { leagueCode seasonCode id analyticsId analyticsTitle statId seasonType seasonTypeTranslationKey gameType startsAt dateTbd clock phase phaseTranslationKey isFinal isUnplayed isPostponed startsAtDisplayOverride startsAtDisplayOverrideTranslationKey status statusTranslationKey venueName venueLocation broadcastChannels homeTeamCode homeTeamId visitorTeamCode visitorTeamId teamOneCode teamOneId teamOneName teamOneScore teamOneRecord teamOneLogoUrl teamTwoCode teamTwoId teamTwoName teamTwoScore teamTwoRecord teamTwoLogoUrl winningTeamId winningTeamCode webUrl ticketingUrl deeplinkUrl leagueCode week isBye eventId decorations(personaLookupKey: { eq: ${'$'}decorationsForPersonaLookupKey } ) @include(if: ${'$'}withDecorations) { items { teamCode sponsor { imageUrl name } } } }"

    public const val OPERATION_NAME: String = "game"
  }

  /**
   * getGame is null whenever the server returns null for that field.
   */
  public data class Data(
    public val getGame: GetGame?,
  ) : Query.Data

  /**
   * __typename is selected alongside the fragment spread, and every remaining game field is held
   * in gameFragment.
   */
  public data class GetGame(
    public val __typename: String,
    public val gameFragment: GameFragment,
  )
}
