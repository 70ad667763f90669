/*
 * Parses and writes the game response. Data holds a nullable getGame, and GetGame holds __typename
 * plus a GameFragment read from the same JSON object. Data passes getGame through obj(true), which
 * buffers the object. That buffering lets GetGame read __typename, rewind, and hand the whole
 * object to GameFragment's adapter.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.GameQuery
import com.vallavel.alliance.content.fragment.GameFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GameQuery_ResponseAdapter {
  object Data : Adapter<GameQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "getGame"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameQuery.Data {
      var _getGame: GameQuery.GetGame? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null getGame, and obj(true) supplies the buffering
          // that the rewind in GetGame.fromJson relies on.
          0 -> _getGame = GetGame.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GameQuery.Data(
        getGame = _getGame
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameQuery.Data) {
      writer.name("getGame")
      GetGame.obj(true).nullable().toJson(writer, customScalarAdapters, value.getGame)
    }
  }

  object GetGame : Adapter<GameQuery.GetGame> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameQuery.GetGame {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds to the start of the getGame object so the fragment adapter reads all its fields,
      // including those the loop skipped.
      reader.rewind()
      val gameFragment = GameFragmentImpl_ResponseAdapter.GameFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws if the object had no __typename.
      return GameQuery.GetGame(
        __typename = __typename!!,
        gameFragment = gameFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameQuery.GetGame) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the current object after __typename; the
      // surrounding obj() opens and closes that object.
      GameFragmentImpl_ResponseAdapter.GameFragment.toJson(writer, customScalarAdapters, value.gameFragment)
    }
  }
}
