/*
 * Writes ReleaseQuery's releaseId and language as two named JSON string fields for the request.
 * fromJson throws IllegalStateException because these variables are written but never parsed.
 */
package com.vallavel.alliance.config.adapter

import com.vallavel.alliance.config.ReleaseQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ReleaseQuery_VariablesAdapter : Adapter<ReleaseQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReleaseQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Only name and value pairs are written, so the caller opens and closes the enclosing object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReleaseQuery) {
    writer.name("releaseId")
    StringAdapter.toJson(writer, customScalarAdapters, value.releaseId)
    writer.name("language")
    StringAdapter.toJson(writer, customScalarAdapters, value.language)
  }
}
