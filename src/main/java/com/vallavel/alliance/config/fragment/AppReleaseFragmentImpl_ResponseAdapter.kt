/*
 * Parses and writes AppReleaseFragment JSON. The outer adapter walks the object key by key,
 * matches each key to RESPONSE_NAMES by index and stores its value in a local. It hands each
 * element of notification_channels to the Notification_channel adapter. That adapter takes only
 * __typename, then rewinds the object and passes it whole to the NotificationChannelFragment
 * adapter, so each channel object is read twice. toJson writes the same keys in the same order.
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

object AppReleaseFragmentImpl_ResponseAdapter {
  object AppReleaseFragment : Adapter<com.vallavel.alliance.config.fragment.AppReleaseFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.config.fragment.AppReleaseFragment {
      // Every local starts as null, so a key absent from the JSON leaves that field null. Only
      // __typename is required when the result is built.
      var __typename: String? = null
      var id: String? = null
      var app_id: String? = null
      var display_name: String? = null
      var notification_channels: List<com.vallavel.alliance.config.fragment.AppReleaseFragment.Notification_channel>? = null

      while (true) {
        // selectName gives the key's position in RESPONSE_NAMES. For example, "display_name" gives
        // 3 and fills display_name. Any result with no branch, such as the end of the object,
        // leaves the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> app_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> display_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each channel object so its adapter can rewind it. list() reads the
          // array, and nullable() turns a JSON null into a null list instead of failing.
          4 -> notification_channels = Notification_channel.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename!! throws NullPointerException when the response had no __typename key.
      return com.vallavel.alliance.config.fragment.AppReleaseFragment(
        __typename = __typename!!,
        id = id,
        app_id = app_id,
        display_name = display_name,
        notification_channels = notification_channels
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.config.fragment.AppReleaseFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("app_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.app_id)
      writer.name("display_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.display_name)
      writer.name("notification_channels")
      Notification_channel.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.notification_channels)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "app_id",
      "display_name",
      "notification_channels"
    )
  }

  object Notification_channel : Adapter<com.vallavel.alliance.config.fragment.AppReleaseFragment.Notification_channel> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.config.fragment.AppReleaseFragment.Notification_channel {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of this channel object so the fragment adapter sees every key,
      // including those the loop above did not match. This works only because obj(true) buffered
      // the element.
      reader.rewind()
      val notificationChannelFragment = NotificationChannelFragmentImpl_ResponseAdapter.NotificationChannelFragment.fromJson(reader, customScalarAdapters)

      return com.vallavel.alliance.config.fragment.AppReleaseFragment.Notification_channel(
        __typename = __typename!!,
        notificationChannelFragment = notificationChannelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.config.fragment.AppReleaseFragment.Notification_channel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same object after __typename rather than nesting
      // them under a key.
      NotificationChannelFragmentImpl_ResponseAdapter.NotificationChannelFragment.toJson(writer, customScalarAdapters, value.notificationChannelFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }
}
