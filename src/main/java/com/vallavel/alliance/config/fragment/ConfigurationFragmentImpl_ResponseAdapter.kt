/*
 * Converts one configuration fragment between its JSON response form and the ConfigurationFragment
 * data class. fromJson takes keys in whatever order the reader presents them and matches each
 * against RESPONSE_NAMES by index. toJson always writes all five keys in the fixed list order, so
 * output order does not depend on the input order. Only __typename is required; the other four
 * fields are nullable strings.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConfigurationFragmentImpl_ResponseAdapter {
  object ConfigurationFragment : Adapter<com.vallavel.alliance.config.fragment.ConfigurationFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.config.fragment.ConfigurationFragment {
      var __typename: String? = null
      var id: String? = null
      var system_name: String? = null
      var value: String? = null
      var cast_value_as: String? = null
      // The loop ends on any index outside 0..4, so it keeps consuming keys until selectName
      // reports no further match.
      while (true) {
        // Each branch number is a position in RESPONSE_NAMES, so reordering that list means
        // reordering these branches too.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> system_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> cast_value_as = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename!! throws if the key never appeared, while absent optional keys simply stay
      // null.
      return com.vallavel.alliance.config.fragment.ConfigurationFragment(
        __typename = __typename!!,
        id = id,
        system_name = system_name,
        value = value,
        cast_value_as = cast_value_as
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.vallavel.alliance.config.fragment.ConfigurationFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("system_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.system_name)
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("cast_value_as")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cast_value_as)
    }

    /**
     * fromJson relies on these positions; for example "value" is index 3 and lands in branch 3.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "system_name",
      "value",
      "cast_value_as"
    )
  }
}
