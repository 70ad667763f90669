/*
 * Converts PlayerFragment to and from JSON. fromJson takes each name in the current object, maps
 * it to its index in RESPONSE_NAMES and stores the value in a nullable local, then builds the data
 * class when the names run out. toJson writes all sixteen names in the same order. id is the only
 * field unwrapped with !!, so it is the only one whose absence makes reading fail. The reader or
 * writer must already be inside the JSON object.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayerFragmentImpl_ResponseAdapter {
  /**
   * The nested adapter shares the data class's simple name, so the data class is written fully
   * qualified throughout.
   */
  object PlayerFragment : Adapter<com.vallavel.alliance.content.fragment.PlayerFragment> {
    /**
     * A name's list position is the code matched by fromJson's when: id is 0, height 7, weight 8
     * and analyticsTitle 15. Reordering or inserting names shifts these codes.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "leagueCode",
      "teamCode",
      "statId",
      "firstName",
      "lastName",
      "jerseyNumber",
      "height",
      "weight",
      "fieldPosition",
      "fieldPositionAbbreviationTranslationKey",
      "imageUrl",
      "webUrl",
      "groupBy",
      "analyticsId",
      "analyticsTitle"
    )

    /**
     * Example: an object with id "7", height 74 and weight null hits branches 0, 7 and 8. The
     * result has height 74, weight null and every other optional field null. A missing id makes
     * the !! below throw a NullPointerException, and a repeated name keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.PlayerFragment {
      var id: String? = null
      var leagueCode: String? = null
      var teamCode: String? = null
      var statId: String? = null
      var firstName: String? = null
      var lastName: String? = null
      var jerseyNumber: String? = null
      var height: Int? = null
      var weight: Int? = null
      var fieldPosition: String? = null
      var fieldPositionAbbreviationTranslationKey: String? = null
      var imageUrl: String? = null
      var webUrl: String? = null
      var groupBy: String? = null
      var analyticsId: String? = null
      var analyticsTitle: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is the only field read with a non-null adapter; every other branch accepts JSON
          // null.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> leagueCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> teamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> statId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> jerseyNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // height and weight use NullableIntAdapter, so a JSON null and a missing key both end as
          // null. toJson writes them back with the same adapter.
          7 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> weight = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> fieldPosition = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> fieldPositionAbbreviationTranslationKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> webUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> groupBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is the only value unwrapped with !!; all other locals pass through unchanged.
      return com.vallavel.alliance.content.fragment.PlayerFragment(
        id = id!!,
        leagueCode = leagueCode,
        teamCode = teamCode,
        statId = statId,
        firstName = firstName,
        lastName = lastName,
        jerseyNumber = jerseyNumber,
        height = height,
        weight = weight,
        fieldPosition = fieldPosition,
        fieldPositionAbbreviationTranslationKey = fieldPositionAbbreviationTranslationKey,
        imageUrl = imageUrl,
        webUrl = webUrl,
        groupBy = groupBy,
        analyticsId = analyticsId,
        analyticsTitle = analyticsTitle
      )
    }

    /**
     * Writes all sixteen names, even those with null values, in RESPONSE_NAMES order, so fromJson
     * reading this output rebuilds an equal PlayerFragment.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.PlayerFragment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("leagueCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
      writer.name("teamCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
      writer.name("statId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.statId)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("jerseyNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.jerseyNumber)
      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("weight")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.weight)
      writer.name("fieldPosition")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fieldPosition)
      writer.name("fieldPositionAbbreviationTranslationKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fieldPositionAbbreviationTranslationKey)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("webUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.webUrl)
      writer.name("groupBy")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupBy)
      writer.name("analyticsId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)
    }
  }
}
