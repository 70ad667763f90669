/*
 * Parses and writes the data of PlayersQuery as a three-level tree. Data holds a nullable
 * listPlayers, ListPlayers holds a nullable list of Item, and each Item carries __typename plus a
 * player fragment read by the shared fragment adapter. Reading goes top-down, with each level
 * handing the reader to the adapter of the level below, and writing retraces the same path. Items
 * are wrapped with obj(true) so each array element is buffered and can be rewound, while
 * ListPlayers uses an unbuffered obj() because it has no fragment to replay.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.PlayersQuery
import com.vallavel.alliance.content.fragment.PlayerFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PlayersQuery_ResponseAdapter {
  object Data : Adapter<PlayersQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "listPlayers"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayersQuery.Data {
      var _listPlayers: PlayersQuery.ListPlayers? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent listPlayers key and an explicit null both leave the field null.
          0 -> _listPlayers = ListPlayers.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlayersQuery.Data(
        listPlayers = _listPlayers
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayersQuery.Data) {
      writer.name("listPlayers")
      ListPlayers.obj().nullable().toJson(writer, customScalarAdapters, value.listPlayers)
    }
  }

  object ListPlayers : Adapter<PlayersQuery.ListPlayers> {
    val RESPONSE_NAMES: List<String> = listOf(
      "items"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayersQuery.ListPlayers {
      var _items: List<PlayersQuery.Item>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and its listPlayers wrapper may be null, so a response with no items key
          // yields items = null, while an empty JSON array yields an empty list.
          0 -> _items = Item.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlayersQuery.ListPlayers(
        items = _items
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayersQuery.ListPlayers) {
      writer.name("items")
      Item.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : Adapter<PlayersQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayersQuery.Item {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding to the start of the element lets the fragment adapter read keys this loop has
      // already passed, including __typename.
      reader.rewind()
      val playerFragment = PlayerFragmentImpl_ResponseAdapter.PlayerFragment.fromJson(reader, customScalarAdapters)

      return PlayersQuery.Item(
        __typename = __typename!!,
        playerFragment = playerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayersQuery.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PlayerFragmentImpl_ResponseAdapter.PlayerFragment.toJson(writer, customScalarAdapters, value.playerFragment)
    }
  }
}
