/*
 * Writes the LeagueGamesQuery variables for a request. leagueCode and withDecorations are always
 * included, while decorationsForPersonaLookupKey is included only when it has been set. Reading
 * variables back throws.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.LeagueGamesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object LeagueGamesQuery_VariablesAdapter : Adapter<LeagueGamesQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeagueGamesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeagueGamesQuery) {
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("withDecorations")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.withDecorations)
    // Optional.Absent leaves the key out entirely. Optional.Present(null) writes an explicit JSON
    // null through NullableStringAdapter, so the two cases produce different JSON.
    if (value.decorationsForPersonaLookupKey is Optional.Present) {
      writer.name("decorationsForPersonaLookupKey")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.decorationsForPersonaLookupKey)
    }
  }
}
