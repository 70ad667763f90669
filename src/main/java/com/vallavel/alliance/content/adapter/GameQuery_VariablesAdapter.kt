/*
 * Serializes the four GameQuery variables into the JSON of a request. Reading variables back is
 * not supported, so fromJson throws. Every variable is written in a fixed order, with no optional
 * keys, through the non-null string and boolean adapters.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.GameQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GameQuery_VariablesAdapter : Adapter<GameQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameQuery {
    // Variables only go from client to server, so any attempt to parse them fails at once with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * No beginObject or endObject is issued here, so the writer must already be inside an open
   * object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameQuery) {
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("withDecorations")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.withDecorations)
    writer.name("decorationsForPersonaLookupKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.decorationsForPersonaLookupKey)
  }
}
