/*
 * Writes a `SearchableMediaFilterInput` as JSON name/value pairs. Each field is written only when
 * its `Optional` is `Present`. The status filter is delegated to
 * `SearchableStringFilterInput_InputAdapter`, and each `or` entry recurses into this same adapter.
 * The `obj()` wrappers supply the surrounding braces for nested objects.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.SearchableMediaFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object SearchableMediaFilterInput_InputAdapter : Adapter<SearchableMediaFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchableMediaFilterInput {
    // Input types are only ever written into requests, so reading one from a response is treated
    // as an error.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchableMediaFilterInput) {
    // For example, a `status` of `Optional.Present(null)` writes `"status": null` through the
    // nullable wrapper, while `Optional.Absent` writes nothing at all.
    if (value.status is Optional.Present) {
      writer.name("status")
      SearchableStringFilterInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.status)
    }
    if (value.or is Optional.Present) {
      writer.name("or")
      // The adapter chain mirrors the declared type from the inside out: each entry is an object
      // that may be null, inside a list that may be null, inside `Optional`. A nested `or` inside
      // an `or` entry goes through this same adapter again.
      SearchableMediaFilterInput_InputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.or)
    }
  }
}
