/*
 * Parses and re-serializes the MediumQuery response, which is a single nullable getMedia object
 * whose fields come from the shared media fragment. obj(true) buffers the object so GetMedia can
 * read __typename, rewind, and hand the same object to the fragment adapter.
 */
package com.vallavel.alliance.content.adapter

import com.vallavel.alliance.content.MediumQuery
import com.vallavel.alliance.content.fragment.MediaFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MediumQuery_ResponseAdapter {
  object Data : Adapter<MediumQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "getMedia"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediumQuery.Data {
      var _getMedia: MediumQuery.GetMedia? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered wrapper is needed here because GetMedia.fromJson calls rewind. A JSON
          // null gives a Data whose getMedia is null.
          0 -> _getMedia = GetMedia.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MediumQuery.Data(
        getMedia = _getMedia
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediumQuery.Data) {
      writer.name("getMedia")
      GetMedia.obj(true).nullable().toJson(writer, customScalarAdapters, value.getMedia)
    }
  }

  object GetMedia : Adapter<MediumQuery.GetMedia> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediumQuery.GetMedia {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding takes the reader back to the object's first key, so the fragment adapter can
      // read fields the loop has already passed.
      reader.rewind()
      val mediaFragment = MediaFragmentImpl_ResponseAdapter.MediaFragment.fromJson(reader, customScalarAdapters)

      // A response object that lacks __typename throws NullPointerException here.
      return MediumQuery.GetMedia(
        __typename = __typename!!,
        mediaFragment = mediaFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediumQuery.GetMedia) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are added to the same object that already holds __typename.
      MediaFragmentImpl_ResponseAdapter.MediaFragment.toJson(writer, customScalarAdapters, value.mediaFragment)
    }
  }
}
