package com.vallavel.alliance.content.type.adapter

import com.vallavel.alliance.content.type.PersonType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * An unknown raw value reads as UNKNOWN__ instead of failing.
 */
object PersonType_ResponseAdapter : Adapter<PersonType> {
  /**
   * Reads a `PersonType` from its JSON string through `safeValueOf` and writes it back as
   * `rawValue`. Known values round-trip unchanged.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonType {
    // A JSON null fails on `!!`, so this adapter only handles present values. Nullable fields need
    // a nullable wrapper around it.
    val rawValue = reader.nextString()!!
    return PersonType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonType) {
    writer.value(value.rawValue)
  }
}
