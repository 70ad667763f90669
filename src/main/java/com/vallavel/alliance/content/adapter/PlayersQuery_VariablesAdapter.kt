/*
 * Writes PlayersQuery's two variables, leagueCode then teamCode, as named string entries into an
 * object the caller has opened.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.PlayersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayersQuery_VariablesAdapter : Adapter<PlayersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayersQuery {
    // Variables are only written, never parsed, so this throws IllegalStateException on any call.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayersQuery) {
    writer.name("leagueCode")
    // Neither code is optional, so both keys are written on every call.
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
  }
}
