/*
 * Parses and re-serializes the LeagueGamesQuery response. Data reads the nullable listGames and
 * activeSeasons objects, and each holds an items array. Each game or season item first reads only
 * its __typename. It then rewinds the reader and hands the same buffered object to the shared game
 * or season fragment adapter, which reads the remaining fields. Item adapters are wrapped with
 * obj(true) so their objects are buffered and rewinding is possible. toJson mirrors the reading
 * order: it writes __typename and then the fragment's fields into the same object.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.LeagueGamesQuery
import com.vallavel.alliance.content.fragment.GameFragmentImpl_ResponseAdapter
import com.vallavel.alliance.content.fragment.SeasonFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LeagueGamesQuery_ResponseAdapter {
  object Data : Adapter<LeagueGamesQuery.Data> {
    /**
     * selectName returns an index into this list, so the order must match the when branches below:
     * 0 is listGames and 1 is activeSeasons.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "listGames",
      "activeSeasons"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeagueGamesQuery.Data {
      var _listGames: LeagueGamesQuery.ListGames? = null
      var _activeSeasons: LeagueGamesQuery.ActiveSeasons? = null

      // The loop ends as soon as selectName returns anything other than a listed index. A field
      // that never appears in the response leaves its variable null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both top-level fields are nullable, so a JSON null or a missing key gives a Data with
          // null in that place.
          0 -> _listGames = ListGames.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _activeSeasons = ActiveSeasons.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LeagueGamesQuery.Data(
        listGames = _listGames,
        activeSeasons = _activeSeasons
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeagueGamesQuery.Data) {
      writer.name("listGames")
      ListGames.obj().nullable().toJson(writer, customScalarAdapters, value.listGames)
      writer.name("activeSeasons")
      ActiveSeasons.obj().nullable().toJson(writer, customScalarAdapters, value.activeSeasons)
    }
  }

  object ListGames : Adapter<LeagueGamesQuery.ListGames> {
    val RESPONSE_NAMES: List<String> = listOf(
      "items"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeagueGamesQuery.ListGames {
      var _items: List<LeagueGamesQuery.Item>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list itself may be null, but each element is a non-null Item. obj(true) buffers
          // each element so Item.fromJson can rewind it.
          0 -> _items = Item.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LeagueGamesQuery.ListGames(
        items = _items
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeagueGamesQuery.ListGames) {
      writer.name("items")
      Item.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : Adapter<LeagueGamesQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeagueGamesQuery.Item {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename has already been consumed by the loop, so rewinding returns to the start of the
      // buffered object and lets the fragment adapter read its own fields from the first key.
      reader.rewind()
      val gameFragment = GameFragmentImpl_ResponseAdapter.GameFragment.fromJson(reader, customScalarAdapters)

      return LeagueGamesQuery.Item(
        __typename = __typename!!,
        gameFragment = gameFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeagueGamesQuery.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields go into the same JSON object right after __typename, not into a nested
      // object.
      GameFragmentImpl_ResponseAdapter.GameFragment.toJson(writer, customScalarAdapters, value.gameFragment)
    }
  }

  object ActiveSeasons : Adapter<LeagueGamesQuery.ActiveSeasons> {
    val RESPONSE_NAMES: List<String> = listOf(
      "items"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeagueGamesQuery.ActiveSeasons {
      var _items: List<LeagueGamesQuery.Item1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike listGames.items, this list has no nullable() wrapper, so a JSON null for items
          // fails to parse.
          0 -> _items = Item1.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! makes a missing items key throw rather than produce a season list that was never
      // read.
      return LeagueGamesQuery.ActiveSeasons(
        items = _items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeagueGamesQuery.ActiveSeasons) {
      writer.name("items")
      Item1.obj(true).list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item1 : Adapter<LeagueGamesQuery.Item1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeagueGamesQuery.Item1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This uses the same rewind pattern as Item: the season fragment adapter re-reads the
      // buffered object from its first key.
      reader.rewind()
      val seasonFragment = SeasonFragmentImpl_ResponseAdapter.SeasonFragment.fromJson(reader, customScalarAdapters)

      return LeagueGamesQuery.Item1(
        __typename = __typename!!,
        seasonFragment = seasonFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeagueGamesQuery.Item1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SeasonFragmentImpl_ResponseAdapter.SeasonFragment.toJson(writer, customScalarAdapters, value.seasonFragment)
    }
  }
}
