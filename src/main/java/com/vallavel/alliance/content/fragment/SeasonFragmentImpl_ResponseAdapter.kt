/*
 * Converts SeasonFragment to and from JSON by matching each name in the current object to its
 * position in RESPONSE_NAMES, and by writing all seven names back in that order. Unlike the
 * person, photo and player adapters, this one has no id: its two required fields are leagueCode
 * and seasonCode.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SeasonFragmentImpl_ResponseAdapter {
  object SeasonFragment : Adapter<com.vallavel.alliance.content.fragment.SeasonFragment> {
    /**
     * Positions drive fromJson's when branches, from 0 for leagueCode to 6 for active.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "leagueCode",
      "seasonCode",
      "name",
      "type",
      "currentWeek",
      "activeForStats",
      "active"
    )

    /**
     * leagueCode and seasonCode must both appear, or the !! below throws a NullPointerException.
     * Missing optional fields stay null, and a repeated name keeps its last value. Example: an
     * object with leagueCode "L", seasonCode "S" and active true yields active true and name,
     * type, currentWeek and activeForStats null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.SeasonFragment {
      var leagueCode: String? = null
      var seasonCode: String? = null
      var name: String? = null
      var type: String? = null
      var currentWeek: String? = null
      var activeForStats: Boolean? = null
      var active: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> leagueCode = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> seasonCode = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> currentWeek = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Both flags use NullableBooleanAdapter, so each can be true, false or null. Null stays
          // distinct from false and is written back as null by toJson.
          5 -> activeForStats = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.fragment.SeasonFragment(
        leagueCode = leagueCode!!,
        seasonCode = seasonCode!!,
        name = name,
        type = type,
        currentWeek = currentWeek,
        activeForStats = activeForStats,
        active = active
      )
    }

    /**
     * Writes every name, including null values, in the order fromJson expects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.SeasonFragment) {
      writer.name("leagueCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
      writer.name("seasonCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.seasonCode)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("currentWeek")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currentWeek)
      writer.name("activeForStats")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.activeForStats)
      writer.name("active")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    }
  }
}
