/*
 * Reads and writes MenuFragment JSON, including its list of menu items. MenuFragment.fromJson
 * handles the top-level keys and passes the menu_items array to Menu_item through the list and obj
 * wrappers. Each Menu_item reads only __typename, then rewinds and hands the same object to
 * MenuItemFragmentImpl_ResponseAdapter, which fills a MenuItemFragment from the item's other
 * fields. On output, Menu_item writes __typename and then calls the nested adapter for the
 * remaining fields, so reading and writing follow the same split.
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

object MenuFragmentImpl_ResponseAdapter {
  object MenuFragment : Adapter<com.vallavel.alliance.config.fragment.MenuFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.config.fragment.MenuFragment {
      var __typename: String? = null
      var id: String? = null
      var menu_items: List<com.vallavel.alliance.config.fragment.MenuFragment.Menu_item>? = null
      while (true) {
        // The branch indexes follow RESPONSE_NAMES below: 0 is __typename, 1 is id and 2 is
        // menu_items.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each item so Menu_item can rewind over it. Neither the list nor its
          // entries may be null.
          2 -> menu_items =
              Menu_item.obj(true).list()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both !! checks throw when the key was missing, so a response without menu_items fails here
      // rather than yielding an empty list.
      return com.vallavel.alliance.config.fragment.MenuFragment(
        __typename = __typename!!,
        id = id,
        menu_items = menu_items!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.vallavel.alliance.config.fragment.MenuFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("menu_items")
      // Uses the same wrapper chain as fromJson, so the written list has the shape the reader
      // expects.
      Menu_item.obj(true).list().toJson(writer,
          customScalarAdapters, value.menu_items)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "menu_items"
    )
  }

  /**
   * Handles one entry of menu_items and needs a reader that can rewind, which the obj(true)
   * wrapper above supplies.
   */
  object Menu_item : Adapter<com.vallavel.alliance.config.fragment.MenuFragment.Menu_item> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.config.fragment.MenuFragment.Menu_item {
      var __typename: String? = null

      // Only __typename is matched, so the loop stops at the first name that selectName does not
      // match.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again to fill the fragment's fields
      reader.rewind()
      val menuItemFragment = MenuItemFragmentImpl_ResponseAdapter.MenuItemFragment.fromJson(reader,
          customScalarAdapters)

      return com.vallavel.alliance.config.fragment.MenuFragment.Menu_item(
        __typename = __typename!!,
        menuItemFragment = menuItemFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.vallavel.alliance.config.fragment.MenuFragment.Menu_item,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // This method opens and closes no object of its own, and the fragment's fields are written
      // after __typename.
      MenuItemFragmentImpl_ResponseAdapter.MenuItemFragment.toJson(writer, customScalarAdapters,
          value.menuItemFragment)
    }

    /**
     * Every key other than __typename is left for the fragment adapter to read after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

  }
}
