/*
 * Writes PersonaQuery's three string variables, releaseId, personaLookupKey and language, as named
 * JSON fields for a request. fromJson throws IllegalStateException because these values are only
 * ever written, never parsed.
 */
package com.vallavel.alliance.config.adapter

import com.vallavel.alliance.config.PersonaQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PersonaQuery_VariablesAdapter : Adapter<PersonaQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonaQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Each value goes through StringAdapter, the non-null string adapter, so all three must be set.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonaQuery) {
    writer.name("releaseId")
    StringAdapter.toJson(writer, customScalarAdapters, value.releaseId)
    writer.name("personaLookupKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.personaLookupKey)
    writer.name("language")
    StringAdapter.toJson(writer, customScalarAdapters, value.language)
  }
}
