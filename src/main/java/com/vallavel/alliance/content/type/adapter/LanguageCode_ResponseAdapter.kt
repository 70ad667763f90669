/*
 * Converts the `LanguageCode` enum to and from its JSON string form. Reading delegates to
 * `safeValueOf`, and writing emits `rawValue`, so a known value survives a round trip unchanged.
 */
package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.LanguageCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * An unknown raw value reads as UNKNOWN__ instead of failing.
 */
object LanguageCode_ResponseAdapter : Adapter<LanguageCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LanguageCode {
    // `!!` throws on a JSON null, so this adapter only handles present values. A nullable field
    // needs a nullable wrapper around it.
    val rawValue = reader.nextString()!!
    return LanguageCode.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LanguageCode) {
    writer.value(value.rawValue)
  }
}
