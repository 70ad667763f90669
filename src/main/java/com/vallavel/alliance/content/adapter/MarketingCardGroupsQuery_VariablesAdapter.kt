/*
 * Writes the MarketingCardGroupsQuery variables. personaLookupKey, componentLookupKey and
 * languageCode are always written, and tags only when provided. Reading variables back throws.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.MarketingCardGroupsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object MarketingCardGroupsQuery_VariablesAdapter : Adapter<MarketingCardGroupsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarketingCardGroupsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarketingCardGroupsQuery) {
    writer.name("personaLookupKey")
    // This key is always written, so a null persona key appears as an explicit JSON null rather
    // than being left out.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.personaLookupKey)
    writer.name("componentLookupKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.componentLookupKey)
    writer.name("languageCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.languageCode)
    // For tags, Optional.Absent drops the key, Present(null) writes null, and Present(list) writes
    // a string array. For example, Present(listOf("a", "b")) becomes "tags": ["a","b"].
    if (value.tags is Optional.Present) {
      writer.name("tags")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.tags)
    }
  }
}
