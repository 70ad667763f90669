/*
 * Reads and writes MenuItemFragment JSON, including a nested list of sub menu items. The outer
 * adapter maps each key to a local by its index in RESPONSE_NAMES and hands the sub_menu_items
 * array to the Sub_menu_item adapter. That adapter reads the same seven scalar keys but has no
 * nested list, so nesting stops after one level. Neither adapter rewinds, so no element needs
 * buffering, and toJson on both writes keys in their listed order.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MenuItemFragmentImpl_ResponseAdapter {
  object MenuItemFragment : Adapter<com.vallavel.alliance.config.fragment.MenuItemFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.config.fragment.MenuItemFragment {
      // All locals start as null, and any key the response leaves out stays null. The exception is
      // __typename, which must appear.
      var __typename: String? = null
      var id: String? = null
      var label: String? = null
      var deep_link: String? = null
      var icon_identifier: String? = null
      var icon_is_large: Boolean? = null
      var position: Int? = null
      var sub_menu_items: List<com.vallavel.alliance.config.fragment.MenuItemFragment.Sub_menu_item?>? = null

      while (true) {
        // For example, "icon_is_large" is at index 5 and is read with NullableBooleanAdapter, and
        // "position" is at index 6 and read with NullableIntAdapter. These branch numbers must
        // match the list order.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> deep_link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> icon_identifier = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> icon_is_large = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The chain applies outermost first: the last nullable() accepts a null array, list()
          // walks the array, the inner nullable() accepts a null element, and obj() parses each
          // object without buffering, as Sub_menu_item never rewinds. So [null, {...}] gives a
          // two-entry list whose first entry is null.
          7 -> sub_menu_items = Sub_menu_item.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws NullPointerException when no __typename was read. Every other property is passed
      // through as is, nulls included.
      return com.vallavel.alliance.config.fragment.MenuItemFragment(
        __typename = __typename!!,
        id = id,
        label = label,
        deep_link = deep_link,
        icon_identifier = icon_identifier,
        icon_is_large = icon_is_large,
        position = position,
        sub_menu_items = sub_menu_items
      )
    }

    /**
     * Writes the pairs into an object the caller has already opened. The sub item list uses the
     * same adapter chain as the read, so null entries are written back as null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.config.fragment.MenuItemFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("deep_link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deep_link)
      writer.name("icon_identifier")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon_identifier)
      writer.name("icon_is_large")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.icon_is_large)
      writer.name("position")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("sub_menu_items")
      Sub_menu_item.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.sub_menu_items)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "label",
      "deep_link",
      "icon_identifier",
      "icon_is_large",
      "position",
      "sub_menu_items"
    )
  }

  object Sub_menu_item : Adapter<com.vallavel.alliance.config.fragment.MenuItemFragment.Sub_menu_item> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.config.fragment.MenuItemFragment.Sub_menu_item {
      // Follows the outer item's pattern without sub_menu_items, so a sub item carries no further
      // nested list.
      var __typename: String? = null
      var id: String? = null
      var label: String? = null
      var deep_link: String? = null
      var icon_identifier: String? = null
      var icon_is_large: Boolean? = null
      var position: Int? = null

      while (true) {
        // Branch numbers follow this adapter's own RESPONSE_NAMES, which matches the outer list up
        // to index 6 but has no index 7.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> deep_link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> icon_identifier = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> icon_is_large = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename fails here with NullPointerException.
      return com.vallavel.alliance.config.fragment.MenuItemFragment.Sub_menu_item(
        __typename = __typename!!,
        id = id,
        label = label,
        deep_link = deep_link,
        icon_identifier = icon_identifier,
        icon_is_large = icon_is_large,
        position = position
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.config.fragment.MenuItemFragment.Sub_menu_item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("deep_link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deep_link)
      writer.name("icon_identifier")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon_identifier)
      writer.name("icon_is_large")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.icon_is_large)
      writer.name("position")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)
    }

    /**
     * The order of this list defines the indices used by the when branches above. Adding a key
     * means adding a branch with the next number.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "label",
      "deep_link",
      "icon_identifier",
      "icon_is_large",
      "position"
    )
  }
}
