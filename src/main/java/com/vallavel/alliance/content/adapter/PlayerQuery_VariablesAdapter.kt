/*
 * Writes PlayerQuery's variables as leagueCode, teamCode and id, in that order, into an object the
 * caller opened; fromJson is not supported and throws.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.PlayerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayerQuery_VariablesAdapter : Adapter<PlayerQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerQuery) {
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    writer.name("id")
    // Unlike the two codes, id may be null, and a null id is still written, as an explicit JSON
    // null under the id key.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
