/*
 * Parses and re-serializes the MediaQuery response. Data holds a nullable listMedia page that
 * contains an items array and a nextToken string. Each media item reads its __typename, rewinds
 * its buffered object and lets the shared media fragment adapter read the rest. toJson writes the
 * page back with both keys always present.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.MediaQuery
import com.vallavel.alliance.content.fragment.MediaFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MediaQuery_ResponseAdapter {
  object Data : Adapter<MediaQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "listMedia"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaQuery.Data {
      var _listMedia: MediaQuery.ListMedia? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _listMedia = ListMedia.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MediaQuery.Data(
        listMedia = _listMedia
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaQuery.Data) {
      writer.name("listMedia")
      ListMedia.obj().nullable().toJson(writer, customScalarAdapters, value.listMedia)
    }
  }

  object ListMedia : Adapter<MediaQuery.ListMedia> {
    /**
     * The order matters: in fromJson, index 0 fills items and index 1 fills nextToken.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "items",
      "nextToken"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaQuery.ListMedia {
      // Both the list and its elements may be null, so items can be null, empty, or hold null
      // entries such as [item, null].
      var _items: List<MediaQuery.Item?>? = null
      var _nextToken: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() also sits inside list(), so a null array element becomes a null entry
          // instead of failing. Non-null elements are buffered for the rewind in Item.
          0 -> _items = Item.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // nextToken stays null when its key is absent and becomes null when its value is JSON
          // null.
          1 -> _nextToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MediaQuery.ListMedia(
        items = _items,
        nextToken = _nextToken
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaQuery.ListMedia) {
      // A null items list and a null nextToken are written as explicit JSON nulls, not left out.
      writer.name("items")
      Item.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
      writer.name("nextToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextToken)
    }
  }

  object Item : Adapter<MediaQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediaQuery.Item {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind lets the media fragment adapter re-read this element from its first key after
      // the loop has consumed __typename.
      reader.rewind()
      val mediaFragment = MediaFragmentImpl_ResponseAdapter.MediaFragment.fromJson(reader, customScalarAdapters)

      // A media item without __typename throws NullPointerException here.
      return MediaQuery.Item(
        __typename = __typename!!,
        mediaFragment = mediaFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediaQuery.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MediaFragmentImpl_ResponseAdapter.MediaFragment.toJson(writer, customScalarAdapters, value.mediaFragment)
    }
  }
}
