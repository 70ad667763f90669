/*
 * Converts a single marketing card between JSON and the MarketingCardFragment data class. fromJson
 * collects the nine keys, in any order, into local nullable variables, then builds the data class,
 * failing only when a required field is missing. toJson writes the same nine keys back in the
 * fixed order of RESPONSE_NAMES. The group adapter calls it for each card after rewinding the
 * buffered card object, so this adapter sees the whole card.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MarketingCardFragmentImpl_ResponseAdapter {
  /**
   * Fully qualified type names are used below because this object's simple name shadows the data
   * class inside its own scope.
   */
  object MarketingCardFragment : Adapter<com.vallavel.alliance.content.fragment.MarketingCardFragment> {
    /**
     * Each name's position is the index selectName returns and must match the numbered when
     * branches in fromJson; reordering the list without them would store values in the wrong
     * fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "analyticsId",
      "analyticsTitle",
      "adaReaderTitle",
      "order",
      "imageUrl",
      "url",
      "code",
      "contentType"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.MarketingCardFragment {
      var id: String? = null
      var analyticsId: String? = null
      var analyticsTitle: String? = null
      var adaReaderTitle: String? = null
      var order: Int? = null
      var imageUrl: String? = null
      var url: String? = null
      var code: String? = null
      var contentType: String? = null

      // A repeated key overwrites its earlier value, and unlisted keys are passed over until
      // selectName reports the object's end.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> adaReaderTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> contentType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id and order are asserted with !!, so a card lacking either throws
      // NullPointerException. For example, {"id":"c1","order":3} yields a card with order 3 and
      // seven null fields.
      return com.vallavel.alliance.content.fragment.MarketingCardFragment(
        id = id!!,
        analyticsId = analyticsId,
        analyticsTitle = analyticsTitle,
        adaReaderTitle = adaReaderTitle,
        order = order!!,
        imageUrl = imageUrl,
        url = url,
        code = code,
        contentType = contentType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.MarketingCardFragment) {
      // Every key is written, with null values written as JSON null rather than omitted.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("analyticsId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)
      writer.name("adaReaderTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.adaReaderTitle)
      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("contentType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentType)
    }
  }
}
