/*
 * Serializes the variables of PersonsQuery as three named entries, leagueCode, teamCode and
 * personType, in that order, into a JSON object the caller has already opened. Reading variables
 * back is not supported, so fromJson only throws.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.PersonsQuery
import com.vallavel.alliance.content.type.adapter.PersonType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PersonsQuery_VariablesAdapter : Adapter<PersonsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonsQuery {
    // Variables only travel outward, so any attempt to parse them throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonsQuery) {
    writer.name("leagueCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
    writer.name("teamCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
    writer.name("personType")
    PersonType_ResponseAdapter.toJson(writer, customScalarAdapters, value.personType)
  }
}
