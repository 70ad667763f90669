/*
 * Defines the player query, which asks getPlayer for a single Player by league and team code, with
 * id optional. Variables are written by PlayerQuery_VariablesAdapter, and the response is parsed
 * by PlayerQuery_ResponseAdapter.Data wrapped in obj(). getPlayer holds its __typename beside a
 * PlayerFragment read from the same JSON object.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.PlayerQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.PlayerQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.PlayerFragment
import com.vallavel.alliance.content.selections.PlayerQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * id is nullable because the document declares \$id: String without !; leagueCode and teamCode are
 * String! and always required.
 */
data class PlayerQuery(
  val leagueCode: String,
  val teamCode: String,
  val id: String?
) : Query<PlayerQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = PlayerQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = PlayerQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.vallavel.alliance.content.type.Query.type)
      .selections(PlayerQuerySelections.root).build()

  /**
   * getPlayer is nullable, so a response with no player still parses into Data.
   */
  data class Data(
    val getPlayer: GetPlayer?
  ) : Query.Data

  data class GetPlayer(
    val __typename: String,
    val playerFragment: PlayerFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "1c7e95fffffbe1c720f1b24f3b5b5e68efd374b5619749146eef5077f7d0f636"

    const val OPERATION_NAME: String = "player"

    /**
     * The PlayerFragment definition follows the query in the same string so the spread resolves;
     * PlayersQuery uses identical fragment text.
     */
    const val OPERATION_DOCUMENT: String =
        "query player(\$leagueCode: String!, \$teamCode: String!, \$id: String) { getPlayer(leagueCode: \$leagueCode, teamCode: \$teamCode, id: \$id) { __typename ...PlayerFragment } }  fragment PlayerFragment on Player { id leagueCode teamCode statId firstName lastName jerseyNumber height weight fieldPosition fieldPositionAbbreviationTranslationKey imageUrl webUrl groupBy analyticsId analyticsTitle }"
  }
}
