/*
 * Defines the players query, which calls listPlayers for a league and team code and returns the
 * players as PlayerFragment items. Variables are written by PlayersQuery_VariablesAdapter, and the
 * response is parsed by PlayersQuery_ResponseAdapter.Data wrapped in obj(). Each item pairs its
 * __typename with a PlayerFragment read from the same JSON object.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.PlayersQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.PlayersQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.PlayerFragment
import com.vallavel.alliance.content.selections.PlayersQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Only the two codes are variables; both are String! in the document, and there is no paging
 * variable.
 */
data class PlayersQuery(
  val leagueCode: String,
  val teamCode: String
) : Query<PlayersQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = PlayersQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = PlayersQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.vallavel.alliance.content.type.Query.type)
      .selections(PlayersQuerySelections.root).build()

  data class Data(
    val listPlayers: ListPlayers?
  ) : Query.Data

  /**
   * The list may be null, but each element is non-null.
   */
  data class ListPlayers(
    val items: List<Item>?
  )

  data class Item(
    val __typename: String,
    val playerFragment: PlayerFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "31aae9ce22710e7c6eeb0f0a758bb4be10393daf2f5cb07351504ba50f9aeeac"

    const val OPERATION_NAME: String = "players"

    /**
     * Same PlayerFragment text as PlayerQuery, so a listed player has the same fields as a single
     * one.
     */
    const val OPERATION_DOCUMENT: String =
        "query players(\$leagueCode: String!, \$teamCode: String!) { listPlayers(leagueCode: \$leagueCode, teamCode: \$teamCode) { items { __typename ...PlayerFragment } } }  fragment PlayerFragment on Player { id leagueCode teamCode statId firstName lastName jerseyNumber height weight fieldPosition fieldPositionAbbreviationTranslationKey imageUrl webUrl groupBy analyticsId analyticsTitle }"
  }
}
