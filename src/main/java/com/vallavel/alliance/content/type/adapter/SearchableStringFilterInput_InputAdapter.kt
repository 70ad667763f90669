/*
 * Writes a `SearchableStringFilterInput` as `ne` and `eq` name/value pairs. A key is emitted only
 * when its `Optional` is `Present`, and reading one back from a response throws.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.SearchableStringFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object SearchableStringFilterInput_InputAdapter : Adapter<SearchableStringFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchableStringFilterInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchableStringFilterInput) {
    // Both checks are independent, so supplying both `ne` and `eq` writes both keys, and supplying
    // neither writes an empty object body.
    if (value.ne is Optional.Present) {
      writer.name("ne")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.ne)
    }
    if (value.eq is Optional.Present) {
      writer.name("eq")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.eq)
    }
  }
}
