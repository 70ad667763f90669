/*
 * Parses and re-serializes the PersonsQuery response. Data holds a nullable listPersons object
 * with a nullable items array of person entries. Each entry reads __typename, rewinds its buffered
 * object and passes it to the same person fragment adapter that PersonQuery uses. As a result, a
 * single person and a listed person share one parsed shape.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.PersonsQuery
import com.vallavel.alliance.content.fragment.PersonFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PersonsQuery_ResponseAdapter {
  object Data : Adapter<PersonsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "listPersons"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonsQuery.Data {
      var _listPersons: PersonsQuery.ListPersons? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing listPersons leaves Data.listPersons null.
          0 -> _listPersons = ListPersons.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PersonsQuery.Data(
        listPersons = _listPersons
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonsQuery.Data) {
      writer.name("listPersons")
      ListPersons.obj().nullable().toJson(writer, customScalarAdapters, value.listPersons)
    }
  }

  object ListPersons : Adapter<PersonsQuery.ListPersons> {
    val RESPONSE_NAMES: List<String> = listOf(
      "items"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonsQuery.ListPersons {
      var _items: List<PersonsQuery.Item>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The array may be null, but no element may be. obj(true) buffers each element so
          // Item.fromJson can rewind it. For example, [] gives an empty list and null gives null.
          0 -> _items = Item.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PersonsQuery.ListPersons(
        items = _items
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonsQuery.ListPersons) {
      writer.name("items")
      Item.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : Adapter<PersonsQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonsQuery.Item {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding restarts the element from its first key, because the loop above has already
      // moved past __typename.
      reader.rewind()
      val personFragment = PersonFragmentImpl_ResponseAdapter.PersonFragment.fromJson(reader, customScalarAdapters)

      // An entry without __typename throws NullPointerException here.
      return PersonsQuery.Item(
        __typename = __typename!!,
        personFragment = personFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonsQuery.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields follow __typename in the same element object.
      PersonFragmentImpl_ResponseAdapter.PersonFragment.toJson(writer, customScalarAdapters, value.personFragment)
    }
  }
}
