/*
 * Writes the allMedia variables as JSON for the request and cannot read them back. The three
 * required variables are always written. limit and nextToken are written only when the caller set
 * them to Optional.Present.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.AllMediaQuery
import com.vallavel.alliance.content.type.adapter.LanguageCode_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object AllMediaQuery_VariablesAdapter : Adapter<AllMediaQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllMediaQuery {
    // Variables only ever go out in a request, so any attempt to parse them fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllMediaQuery) {
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    writer.name("languageCode")
    LanguageCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.languageCode)
    // Absent leaves the key out entirely. For example, a query built with limit =
    // Optional.Present(20) and the default nextToken writes leagueCode, teamCode, languageCode and
    // limit: 20, but no nextToken key.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      // present() unwraps the Optional.Present so IntAdapter writes the plain number.
      IntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.nextToken is Optional.Present) {
      writer.name("nextToken")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.nextToken)
    }
  }
}
