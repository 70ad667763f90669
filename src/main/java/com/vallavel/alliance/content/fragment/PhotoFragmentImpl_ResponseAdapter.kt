/*
 * Converts PhotoFragment to and from JSON using the same index-driven scheme as the person
 * adapter. fromJson matches each name against RESPONSE_NAMES and fills a nullable local, and
 * toJson writes all eight names back in list order. The caller must open and close the JSON object
 * around either call.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PhotoFragmentImpl_ResponseAdapter {
  object PhotoFragment : Adapter<com.vallavel.alliance.content.fragment.PhotoFragment> {
    /**
     * A name's position here is the when-branch code in fromJson, from 0 for id to 7 for orderBy.
     * Any change to this list needs the branches renumbered.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "analyticsId",
      "analyticsTitle",
      "mediaId",
      "title",
      "caption",
      "imageUrl",
      "orderBy"
    )

    /**
     * Reads fields until selectName returns something outside 0..7. id and orderBy must be
     * present, or the !! in the constructor call throws a NullPointerException. Absent optional
     * fields stay null, and a repeated name keeps its last value. Example: an object with only id
     * "x" and orderBy 2 gives a PhotoFragment whose other six fields are null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.PhotoFragment {
      var id: String? = null
      var analyticsId: String? = null
      var analyticsTitle: String? = null
      var mediaId: String? = null
      var title: String? = null
      var caption: String? = null
      var imageUrl: String? = null
      var orderBy: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> mediaId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> orderBy = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.fragment.PhotoFragment(
        id = id!!,
        analyticsId = analyticsId,
        analyticsTitle = analyticsTitle,
        mediaId = mediaId,
        title = title,
        caption = caption,
        imageUrl = imageUrl,
        orderBy = orderBy!!
      )
    }

    /**
     * Writes every name, null or not, in the order fromJson expects, so reading this output back
     * rebuilds an equal PhotoFragment.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.PhotoFragment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("analyticsId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)
      writer.name("mediaId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediaId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("caption")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("orderBy")
      IntAdapter.toJson(writer, customScalarAdapters, value.orderBy)
    }
  }
}
