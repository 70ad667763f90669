/*
 * Writes the four required MediumQuery variables (mediaType, leagueCode, teamCode and id) with no
 * optional keys. Parsing variables throws IllegalStateException.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.MediumQuery
import com.vallavel.alliance.content.type.adapter.MediaType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MediumQuery_VariablesAdapter : Adapter<MediumQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediumQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediumQuery) {
    writer.name("mediaType")
    // mediaType goes through its type's own adapter. The other three go through the non-null
    // StringAdapter, so each is always written as a string value.
    MediaType_ResponseAdapter.toJson(writer, customScalarAdapters, value.mediaType)
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
