/*
 * Parses and writes the data of TeamGamesQuery. Data holds a nullable listGames, ListGames holds a
 * nullable list of Item, and each Item holds a __typename plus a game fragment parsed by the
 * shared game fragment adapter. fromJson walks down these levels in order and toJson retraces the
 * same path, writing each key even when its value is null. Each list element is wrapped with
 * obj(true) so it is buffered and can be rewound for the fragment, while the outer levels use
 * unbuffered obj() since nothing re-reads them.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.TeamGamesQuery
import com.vallavel.alliance.content.fragment.GameFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TeamGamesQuery_ResponseAdapter {
  object Data : Adapter<TeamGamesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "listGames"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamGamesQuery.Data {
      var _listGames: TeamGamesQuery.ListGames? = null

      while (true) {
        // Keys other than listGames are passed over by selectName, and once the object is
        // exhausted the loop ends, leaving listGames null if it never appeared.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _listGames = ListGames.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TeamGamesQuery.Data(
        listGames = _listGames
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamGamesQuery.Data) {
      writer.name("listGames")
      ListGames.obj().nullable().toJson(writer, customScalarAdapters, value.listGames)
    }
  }

  object ListGames : Adapter<TeamGamesQuery.ListGames> {
    val RESPONSE_NAMES: List<String> = listOf(
      "items"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamGamesQuery.ListGames {
      var _items: List<TeamGamesQuery.Item>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing items key or an explicit null gives items = null, while [] gives an empty
          // list.
          0 -> _items = Item.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TeamGamesQuery.ListGames(
        items = _items
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamGamesQuery.ListGames) {
      writer.name("items")
      Item.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : Adapter<TeamGamesQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamGamesQuery.Item {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename was consumed above, yet rewinding back to the element's start lets GameFragment
      // read it and its own keys again.
      reader.rewind()
      val gameFragment = GameFragmentImpl_ResponseAdapter.GameFragment.fromJson(reader, customScalarAdapters)

      // An element with no __typename makes the !! below throw NullPointerException.
      return TeamGamesQuery.Item(
        __typename = __typename!!,
        gameFragment = gameFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamGamesQuery.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      GameFragmentImpl_ResponseAdapter.GameFragment.toJson(writer, customScalarAdapters, value.gameFragment)
    }
  }
}
