/*
 * Writes the PersonQuery variables in a fixed order: leagueCode, teamCode, id and personType. None
 * of them is optional, and reading them back throws.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.PersonQuery
import com.vallavel.alliance.content.type.adapter.PersonType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PersonQuery_VariablesAdapter : Adapter<PersonQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonQuery) {
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    writer.name("id")
    // id is nullable but is still always written, so a null id is sent as an explicit JSON null
    // instead of being left out.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("personType")
    // personType is serialized by its type's own adapter and written last.
    PersonType_ResponseAdapter.toJson(writer, customScalarAdapters, value.personType)
  }
}
