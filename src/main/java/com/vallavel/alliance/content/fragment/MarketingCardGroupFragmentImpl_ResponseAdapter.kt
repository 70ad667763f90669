/*
 * Converts a marketing card group, including its nested cards, between JSON and
 * MarketingCardGroupFragment. MarketingCardGroupFragment reads the seventeen group keys and passes
 * the optional marketingCards object to MarketingCards, which reads a required items array. Each
 * array element goes to Item, which reads __typename, rewinds the buffered element and hands it to
 * the single-card adapter. toJson walks the same three adapters in the same order, writing every
 * key, null values included. The group and MarketingCards objects are read unbuffered, while each
 * card element is wrapped with obj(true) so it can be rewound.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MarketingCardGroupFragmentImpl_ResponseAdapter {
  /**
   * Fully qualified names are needed inside this object because its simple name hides the data
   * class of the same name.
   */
  object MarketingCardGroupFragment : Adapter<com.vallavel.alliance.content.fragment.MarketingCardGroupFragment> {
    /**
     * The index of each name here is the number selectName returns, so the seventeen entries must
     * stay aligned with branches 0 to 16 in fromJson. Inserting a name in the middle without
     * renumbering would shift every later field.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "header",
      "headerTwo",
      "order",
      "position",
      "code",
      "analyticsId",
      "analyticsTitle",
      "analyticsCardSize",
      "aspectRatio",
      "headerImageLink",
      "headerImageUrl",
      "headerImageAdaTitle",
      "ctaUrl",
      "ctaText",
      "cardType",
      "marketingCards"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.MarketingCardGroupFragment {
      // Every local starts null, so after the loop a null required field means its key never
      // appeared.
      var id: String? = null
      var header: String? = null
      var headerTwo: String? = null
      var order: Int? = null
      var position: Int? = null
      var code: String? = null
      var analyticsId: String? = null
      var analyticsTitle: String? = null
      var analyticsCardSize: String? = null
      var aspectRatio: Double? = null
      var headerImageLink: String? = null
      var headerImageUrl: String? = null
      var headerImageAdaTitle: String? = null
      var ctaUrl: String? = null
      var ctaText: String? = null
      var cardType: String? = null
      var marketingCards: com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.MarketingCards? = null

      // Keys are matched in whatever order the response lists them. A repeated key overwrites its
      // earlier value, and the loop stops once selectName reports no further key.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> header = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> headerTwo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> analyticsCardSize = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // aspectRatio is the only floating-point field and may be null.
          9 -> aspectRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> headerImageLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> headerImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> headerImageAdaTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> ctaUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> ctaText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> cardType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // marketingCards is read through an unbuffered obj() because only its card elements, not
          // the wrapper itself, are ever rewound. A null value or a missing key leaves the group
          // with no cards object.
          16 -> marketingCards = MarketingCards.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, order and position are the required fields, and a group missing any of them throws
      // NullPointerException here. For example, a group with id and order but no position fails on
      // position!!. Other missing keys stay null.
      return com.vallavel.alliance.content.fragment.MarketingCardGroupFragment(
        id = id!!,
        header = header,
        headerTwo = headerTwo,
        order = order!!,
        position = position!!,
        code = code,
        analyticsId = analyticsId,
        analyticsTitle = analyticsTitle,
        analyticsCardSize = analyticsCardSize,
        aspectRatio = aspectRatio,
        headerImageLink = headerImageLink,
        headerImageUrl = headerImageUrl,
        headerImageAdaTitle = headerImageAdaTitle,
        ctaUrl = ctaUrl,
        ctaText = ctaText,
        cardType = cardType,
        marketingCards = marketingCards
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.MarketingCardGroupFragment) {
      // Keys are written in RESPONSE_NAMES order, and nullable ones are written as JSON null
      // rather than skipped.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("header")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.header)
      writer.name("headerTwo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerTwo)
      writer.name("order")
      IntAdapter.toJson(writer, customScalarAdapters, value.order)
      writer.name("position")
      IntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("analyticsId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)
      writer.name("analyticsCardSize")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsCardSize)
      writer.name("aspectRatio")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.aspectRatio)
      writer.name("headerImageLink")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerImageLink)
      writer.name("headerImageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerImageUrl)
      writer.name("headerImageAdaTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerImageAdaTitle)
      writer.name("ctaUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaUrl)
      writer.name("ctaText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaText)
      writer.name("cardType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardType)
      writer.name("marketingCards")
      // A null marketingCards is written as null; otherwise the obj() wrapper opens a nested
      // object for it.
      MarketingCards.obj().nullable().toJson(writer, customScalarAdapters, value.marketingCards)
    }
  }

  object MarketingCards : Adapter<com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.MarketingCards> {
    val RESPONSE_NAMES: List<String> = listOf(
      "items"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.MarketingCards {
      var items: List<com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.Item>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // items has no nullable() wrapper, so the array is required whenever marketingCards is
          // present. Each element is parsed by Item through a buffered obj(true).
          0 -> items = Item.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A marketingCards object without items throws NullPointerException at items!!, while an
      // empty array gives an empty list.
      return com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.MarketingCards(
        items = items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.MarketingCards) {
      writer.name("items")
      Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item : Adapter<com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.Item> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.Item {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The card adapter starts from the beginning of the element, so this rewind lets it read
      // keys the loop above has already passed. It depends on the obj(true) buffering chosen in
      // MarketingCards.
      reader.rewind()
      val marketingCardFragment = MarketingCardFragmentImpl_ResponseAdapter.MarketingCardFragment.fromJson(reader, customScalarAdapters)

      // If the card element has no __typename, __typename!! throws NullPointerException.
      return com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.Item(
        __typename = __typename!!,
        marketingCardFragment = marketingCardFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.MarketingCardGroupFragment.Item) {
      // __typename is written first, then the card adapter adds its own keys to the same open
      // object, so the output holds both side by side.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MarketingCardFragmentImpl_ResponseAdapter.MarketingCardFragment.toJson(writer, customScalarAdapters, value.marketingCardFragment)
    }
  }
}
