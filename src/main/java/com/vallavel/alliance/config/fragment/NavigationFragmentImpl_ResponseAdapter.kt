/*
 * Parses and writes NavigationFragment JSON. fromJson fills locals from keys by their index in
 * RESPONSE_NAMES and reads menu_items through the Menu_item adapter. That adapter takes
 * __typename, rewinds the element and passes it whole to the MenuItemFragment adapter. Unlike the
 * other fragment lists, menu_items has no nullable() wrapper, so it is required. toJson writes the
 * same keys back, and each item's menu fields follow its __typename in one object.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object NavigationFragmentImpl_ResponseAdapter {
  object NavigationFragment : Adapter<com.vallavel.alliance.config.fragment.NavigationFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.config.fragment.NavigationFragment {
      var __typename: String? = null
      var id: String? = null
      var type: String? = null
      var menu_items: List<com.vallavel.alliance.config.fragment.NavigationFragment.Menu_item>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Without nullable(), a JSON null in place of the array is not accepted by list() and
          // does not become a null list. obj(true) buffers each item so Menu_item.fromJson can
          // rewind it.
          3 -> menu_items = Menu_item.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both __typename and menu_items are asserted non-null, so a response that omits either key
      // throws NullPointerException here.
      return com.vallavel.alliance.config.fragment.NavigationFragment(
        __typename = __typename!!,
        id = id,
        type = type,
        menu_items = menu_items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.config.fragment.NavigationFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("menu_items")
      // The list is written without a null check because the property type is non-null.
      Menu_item.obj(true).list().toJson(writer, customScalarAdapters, value.menu_items)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "type",
      "menu_items"
    )
  }

  object Menu_item : Adapter<com.vallavel.alliance.config.fragment.NavigationFragment.Menu_item> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.config.fragment.NavigationFragment.Menu_item {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Restarts the buffered menu item object so MenuItemFragment's adapter reads all eight of
      // its keys, including those this loop did not match.
      reader.rewind()
      val menuItemFragment = MenuItemFragmentImpl_ResponseAdapter.MenuItemFragment.fromJson(reader, customScalarAdapters)

      return com.vallavel.alliance.config.fragment.NavigationFragment.Menu_item(
        __typename = __typename!!,
        menuItemFragment = menuItemFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.config.fragment.NavigationFragment.Menu_item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The menu item's fields are added to the same object, right after the __typename written
      // above.
      MenuItemFragmentImpl_ResponseAdapter.MenuItemFragment.toJson(writer, customScalarAdapters, value.menuItemFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }
}
