/*
 * Parses and re-serializes the MarketingCardGroupsQuery response. Data holds a nullable
 * listMarketingCardGroups object, whose nullable items array contains card group entries. Each
 * entry reads its __typename, rewinds its buffered object and passes it to the marketing card
 * group fragment adapter for the remaining fields. toJson writes the same structure back in the
 * same order.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.MarketingCardGroupsQuery
import com.vallavel.alliance.content.fragment.MarketingCardGroupFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MarketingCardGroupsQuery_ResponseAdapter {
  object Data : Adapter<MarketingCardGroupsQuery.Data> {
    /**
     * There is a single entry, so selectName returns 0 for listMarketingCardGroups and any other
     * result ends the loop.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "listMarketingCardGroups"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarketingCardGroupsQuery.Data {
      var _listMarketingCardGroups: MarketingCardGroupsQuery.ListMarketingCardGroups? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and an absent key both leave listMarketingCardGroups null.
          0 -> _listMarketingCardGroups = ListMarketingCardGroups.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MarketingCardGroupsQuery.Data(
        listMarketingCardGroups = _listMarketingCardGroups
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarketingCardGroupsQuery.Data) {
      writer.name("listMarketingCardGroups")
      ListMarketingCardGroups.obj().nullable().toJson(writer, customScalarAdapters, value.listMarketingCardGroups)
    }
  }

  object ListMarketingCardGroups : Adapter<MarketingCardGroupsQuery.ListMarketingCardGroups> {
    val RESPONSE_NAMES: List<String> = listOf(
      "items"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarketingCardGroupsQuery.ListMarketingCardGroups {
      var _items: List<MarketingCardGroupsQuery.Item>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The array may be null, but its elements may not. obj(true) buffers each element, and
          // Item.fromJson relies on that buffer when it calls rewind.
          0 -> _items = Item.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MarketingCardGroupsQuery.ListMarketingCardGroups(
        items = _items
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarketingCardGroupsQuery.ListMarketingCardGroups) {
      writer.name("items")
      Item.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : Adapter<MarketingCardGroupsQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarketingCardGroupsQuery.Item {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop above has already moved past __typename, so rewinding restarts the buffered
      // object from its first key for the fragment adapter.
      reader.rewind()
      val marketingCardGroupFragment = MarketingCardGroupFragmentImpl_ResponseAdapter.MarketingCardGroupFragment.fromJson(reader, customScalarAdapters)

      // An entry with no __typename throws NullPointerException in this constructor call.
      return MarketingCardGroupsQuery.Item(
        __typename = __typename!!,
        marketingCardGroupFragment = marketingCardGroupFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarketingCardGroupsQuery.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the object already opened for this item, directly
      // after __typename.
      MarketingCardGroupFragmentImpl_ResponseAdapter.MarketingCardGroupFragment.toJson(writer, customScalarAdapters, value.marketingCardGroupFragment)
    }
  }
}
