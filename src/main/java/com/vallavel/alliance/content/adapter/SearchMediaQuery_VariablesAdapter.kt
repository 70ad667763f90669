/*
 * Writes SearchMediaQuery's variables into an object the caller has opened, in a fixed order.
 * leagueCode, teamCode and filter are written on every call. mediaType, languageCode, sort, limit
 * and nextToken are Optional and are written only when Present. fromJson is not supported and
 * throws.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.SearchMediaQuery
import com.vallavel.alliance.content.type.adapter.LanguageCode_ResponseAdapter
import com.vallavel.alliance.content.type.adapter.MediaType_ResponseAdapter
import com.vallavel.alliance.content.type.adapter.SearchableMediaFilterInput_InputAdapter
import com.vallavel.alliance.content.type.adapter.SearchableMediaSortInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object SearchMediaQuery_VariablesAdapter : Adapter<SearchMediaQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchMediaQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchMediaQuery) {
    // Absent leaves out the key altogether, whereas Present(null) writes an explicit null. For
    // example, limit = Optional.Present(null) yields "limit": null, and Optional.Absent yields no
    // limit key. The same check guards every optional variable below.
    if (value.mediaType is Optional.Present) {
      writer.name("mediaType")
      // present() unwraps the Optional, and nullable() lets a Present(null) through as JSON null.
      MediaType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.mediaType)
    }
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    if (value.languageCode is Optional.Present) {
      writer.name("languageCode")
      LanguageCode_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.languageCode)
    }
    writer.name("filter")
    // filter is required, so it has obj() but no nullable() or present() wrapper, and its key is
    // always written.
    SearchableMediaFilterInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
    if (value.sort is Optional.Present) {
      writer.name("sort")
      SearchableMediaSortInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.sort)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.nextToken is Optional.Present) {
      writer.name("nextToken")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.nextToken)
    }
  }
}
