/*
 * Writes a `SearchableMediaSortInput` as JSON name/value pairs, each through
 * `NullableStringAdapter`. A field is written only when its `Optional` is `Present`.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.SearchableMediaSortInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object SearchableMediaSortInput_InputAdapter : Adapter<SearchableMediaSortInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchableMediaSortInput {
    // Input types are never read back from a response, so this path throws instead of parsing.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchableMediaSortInput) {
    // The name is written before the value, as `JsonWriter` expects. `Present(null)` writes
    // `"field": null`, while `Absent` leaves the key out entirely.
    if (value.`field` is Optional.Present) {
      writer.name("field")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.`field`)
    }
    if (value.direction is Optional.Present) {
      writer.name("direction")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.direction)
    }
  }
}
