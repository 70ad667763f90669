/*
 * Parses and re-serializes the PersonQuery response. Data holds a nullable getPerson object, which
 * is read in two passes. The first pass takes __typename. The reader then rewinds the buffered
 * object and lets the shared person fragment adapter read the rest. toJson writes __typename
 * followed by the fragment fields in one object.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.PersonQuery
import com.vallavel.alliance.content.fragment.PersonFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PersonQuery_ResponseAdapter {
  object Data : Adapter<PersonQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "getPerson"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonQuery.Data {
      var _getPerson: PersonQuery.GetPerson? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers getPerson so that GetPerson.fromJson can rewind it. A null or absent
          // getPerson leaves the field null.
          0 -> _getPerson = GetPerson.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PersonQuery.Data(
        getPerson = _getPerson
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonQuery.Data) {
      writer.name("getPerson")
      GetPerson.obj(true).nullable().toJson(writer, customScalarAdapters, value.getPerson)
    }
  }

  object GetPerson : Adapter<PersonQuery.GetPerson> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonQuery.GetPerson {
      var __typename: String? = null

      // Only __typename is matched in this loop. The rest of the object is read by the fragment
      // adapter after the rewind below.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val personFragment = PersonFragmentImpl_ResponseAdapter.PersonFragment.fromJson(reader, customScalarAdapters)

      // A missing __typename throws NullPointerException rather than producing a person without a
      // type name.
      return PersonQuery.GetPerson(
        __typename = __typename!!,
        personFragment = personFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonQuery.GetPerson) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PersonFragmentImpl_ResponseAdapter.PersonFragment.toJson(writer, customScalarAdapters, value.personFragment)
    }
  }
}
