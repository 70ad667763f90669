package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.MediaType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * An unknown raw value reads as UNKNOWN__ instead of failing.
 */
object MediaType_ResponseAdapter : Adapter<MediaType> {
  /**
   * Reads a `MediaType` from its JSON string through `safeValueOf` and writes it back as
   * `rawValue`. Known values round-trip unchanged.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaType {
    // A JSON null fails on `!!`, so this adapter only handles present values. Nullable fields need
    // a nullable wrapper around it.
    val rawValue = reader.nextString()!!
    return MediaType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaType) {
    writer.value(value.rawValue)
  }
}
