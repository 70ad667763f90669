/*
 * Reads and writes BaseComponentFragment JSON. fromJson loops over the object's keys, uses each
 * key's position in RESPONSE_NAMES to pick which of eight locals to fill, and builds the data
 * class when the loop ends. The Configuration adapter parses the configurations array one object
 * at a time: it takes __typename, rewinds, and lets the ConfigurationFragment adapter read the
 * whole object again. toJson writes the eight keys back in RESPONSE_NAMES order.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BaseComponentFragmentImpl_ResponseAdapter {
  object BaseComponentFragment : Adapter<com.vallavel.alliance.config.fragment.BaseComponentFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.config.fragment.BaseComponentFragment {
      // Locals begin as null, and keys missing from the response stay null in the result. The
      // exception is __typename, which must be present.
      var __typename: String? = null
      var id: String? = null
      var configurations: List<com.vallavel.alliance.config.fragment.BaseComponentFragment.Configuration>? = null
      var name: String? = null
      var lookup_key: String? = null
      var tracking_name: String? = null
      var web_link: String? = null
      var group_uuid: String? = null

      while (true) {
        // The branch number is the key's index in RESPONSE_NAMES; for example, "lookup_key" is at
        // position 4, so it fills lookup_key. Reordering that list without renumbering these
        // branches would put values into the wrong fields.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered objects via obj(true) are needed because Configuration.fromJson rewinds each
          // element. The outer nullable() turns a JSON null array into a null list.
          2 -> configurations = Configuration.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> lookup_key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> tracking_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> web_link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> group_uuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with NullPointerException if __typename never arrived; every other field may be
      // null.
      return com.vallavel.alliance.config.fragment.BaseComponentFragment(
        __typename = __typename!!,
        id = id,
        configurations = configurations,
        name = name,
        lookup_key = lookup_key,
        tracking_name = tracking_name,
        web_link = web_link,
        group_uuid = group_uuid
      )
    }

    /**
     * Only name and value pairs are written, so the caller opens and closes the surrounding
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.config.fragment.BaseComponentFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("configurations")
      Configuration.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.configurations)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("lookup_key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lookup_key)
      writer.name("tracking_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tracking_name)
      writer.name("web_link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.web_link)
      writer.name("group_uuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.group_uuid)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "configurations",
      "name",
      "lookup_key",
      "tracking_name",
      "web_link",
      "group_uuid"
    )
  }

  object Configuration : Adapter<com.vallavel.alliance.config.fragment.BaseComponentFragment.Configuration> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.config.fragment.BaseComponentFragment.Configuration {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the buffered configuration object so ConfigurationFragment's
      // adapter can read its own keys, which this loop did not match.
      reader.rewind()
      val configurationFragment = ConfigurationFragmentImpl_ResponseAdapter.ConfigurationFragment.fromJson(reader, customScalarAdapters)

      return com.vallavel.alliance.config.fragment.BaseComponentFragment.Configuration(
        __typename = __typename!!,
        configurationFragment = configurationFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.config.fragment.BaseComponentFragment.Configuration) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Appends the configuration fields to the same JSON object that already holds __typename.
      ConfigurationFragmentImpl_ResponseAdapter.ConfigurationFragment.toJson(writer, customScalarAdapters, value.configurationFragment)
    }

    /**
     * Only __typename is read directly here. All other keys are left to the ConfigurationFragment
     * adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }
}
