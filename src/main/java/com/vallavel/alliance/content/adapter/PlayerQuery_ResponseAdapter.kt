/*
 * Parses and writes the data of PlayerQuery. Data holds one nullable getPlayer object. GetPlayer
 * reads __typename, then rewinds so the shared player fragment adapter can read the rest of the
 * same object. GetPlayer is always wrapped with obj(true), which buffers the object so that the
 * rewind can replay it. Writing mirrors reading: it emits __typename and then the fragment's
 * fields into the same JSON object.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.PlayerQuery
import com.vallavel.alliance.content.fragment.PlayerFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PlayerQuery_ResponseAdapter {
  object Data : Adapter<PlayerQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "getPlayer"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerQuery.Data {
      var _getPlayer: PlayerQuery.GetPlayer? = null

      while (true) {
        // selectName returns the index of the next key found in RESPONSE_NAMES, and any other
        // result ends the loop, so a missing getPlayer key leaves the value null just as an
        // explicit null does.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _getPlayer = GetPlayer.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PlayerQuery.Data(
        getPlayer = _getPlayer
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerQuery.Data) {
      writer.name("getPlayer")
      GetPlayer.obj(true).nullable().toJson(writer, customScalarAdapters, value.getPlayer)
    }
  }

  object GetPlayer : Adapter<PlayerQuery.GetPlayer> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerQuery.GetPlayer {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads from the start of the object, so keys this loop already consumed, such
      // as __typename, are visible to it again.
      reader.rewind()
      val playerFragment = PlayerFragmentImpl_ResponseAdapter.PlayerFragment.fromJson(reader, customScalarAdapters)

      // A player object with no __typename key fails here with NullPointerException.
      return PlayerQuery.GetPlayer(
        __typename = __typename!!,
        playerFragment = playerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerQuery.GetPlayer) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PlayerFragmentImpl_ResponseAdapter.PlayerFragment.toJson(writer, customScalarAdapters, value.playerFragment)
    }
  }
}
