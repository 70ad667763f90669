/*
 * Defines a GraphQL query for the games of one team in a league, together with the types its reply
 * is read into. The variables adapter writes the four constructor values as the operation's
 * variables. The operation text and name go to the Apollo client. The response adapter turns the
 * JSON reply into Data, then ListGames, then a list of Item, each of which holds a GameFragment.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.TeamGamesQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.TeamGamesQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.GameFragment
import com.vallavel.alliance.content.selections.TeamGamesQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * All four values are non-null to match the String! and Boolean! declarations, so
 * decorationsForPersonaLookupKey must be given even when withDecorations is false.
 */
data class TeamGamesQuery(
  val leagueCode: String,
  val teamCode: String,
  val withDecorations: Boolean,
  val decorationsForPersonaLookupKey: String
) : Query<TeamGamesQuery.Data> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
TeamGamesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
}

  /**
   * obj() wraps the generated Data adapter so that it reads the reply's top-level JSON object.
   */
  override fun adapter(): Adapter<Data> = TeamGamesQuery_ResponseAdapter.Data.obj()

  
  /**
   * Describes the response root as a field named data of the schema's Query type, carrying the
   * generated selection set.
   */
  override fun rootField() = CompiledField.Builder(
          name = "data",
          type = com.vallavel.alliance.content.type.Query.type
      )
      .selections(TeamGamesQuerySelections.root)
      .build()

  override fun document(): String = OPERATION_DOCUMENT

  
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_ID: String = "f28d006f8e6901c46627b54c5b69543d3ba2a90c371f45ddb3e47c9d47e6727c"

    const val OPERATION_DOCUMENT: String =
        "query teamGames(${'$'}leagueCode: String!, ${'$'}teamCode: String!, ${'$'}withDecorations: Boolean!, ${'$'}decorationsForPersonaLookupKey: String!) { listGames(leagueCode: ${'$'}leagueCode, filter: { teamCodes: { contains: ${'$'}teamCode }  } ) { items { __typename ...GameFragment } } }  fragment GameFragment on Game { leagueCode seasonCode id analyticsId analyticsTitle statId seasonType seasonTypeTranslationKey gameType startsAt dateTbd clock phase phaseTranslationKey isFinal isUnplayed isPostponed startsAtDisplayOverride startsAtDisplayOverrideTranslationKey status statusTranslationKey venueName venueLocation broadcastChannels homeTeamCode homeTeamId visitorTeamCode visitorTeamId teamOneCode teamOneId teamOneName teamOneScore teamOneRecord teamOneLogoUrl teamTwoCode teamTwoId teamTwoName teamTwoScore teamTwoRecord teamTwoLogoUrl winningTeamId winningTeamCode webUrl ticketingUrl deeplinkUrl leagueCode week isBye eventId decorations(personaLookupKey: { eq: ${'$'}decorationsForPersonaLookupKey } ) @include(if: ${'$'}withDecorations) { items { teamCode sponsor { imageUrl name } } } }"

    const val OPERATION_NAME: String = "teamGames"
  }

  data class Data(
    val listGames: ListGames?
  ) : Query.Data

  data class ListGames(
    val items: List<Item>?
  )

  /**
   * __typename is read from the same JSON object that fills gameFragment.
   */
  data class Item(
    val __typename: String,
    val gameFragment: GameFragment
  )
}
