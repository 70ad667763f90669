/*
 * Converts between NotificationChannelFragment and a JSON object with six flat keys. fromJson
 * reads each key into a local chosen by its index in RESPONSE_NAMES and builds the data class at
 * the end of the object. toJson writes the same keys in the same order. The Notification_channel
 * adapter rewinds into this one for each channel.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NotificationChannelFragmentImpl_ResponseAdapter {
  object NotificationChannelFragment : Adapter<com.vallavel.alliance.config.fragment.NotificationChannelFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.config.fragment.NotificationChannelFragment {
      // Keys absent from the JSON leave these locals null; only __typename has to appear.
      var __typename: String? = null
      var id: String? = null
      var provider_key: String? = null
      var group_by_key: String? = null
      var label: String? = null
      var position: Int? = null

      while (true) {
        // For example, "group_by_key" is index 3, and "position" is index 5, the only integer,
        // read with NullableIntAdapter. A result with no branch ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> provider_key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> group_by_key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename!! throws NullPointerException when the key was missing.
      return com.vallavel.alliance.config.fragment.NotificationChannelFragment(
        __typename = __typename!!,
        id = id,
        provider_key = provider_key,
        group_by_key = group_by_key,
        label = label,
        position = position
      )
    }

    /**
     * Writes only the pairs, so whoever calls this opens and closes the surrounding object. When
     * called from Notification_channel, these fields land in the same object as the __typename
     * written just before.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.config.fragment.NotificationChannelFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("provider_key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.provider_key)
      writer.name("group_by_key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.group_by_key)
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("position")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "provider_key",
      "group_by_key",
      "label",
      "position"
    )
  }
}
