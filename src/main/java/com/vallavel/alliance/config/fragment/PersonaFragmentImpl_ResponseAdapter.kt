/*
 * Converts the persona fragment between its JSON form and the PersonaFragment data class. fromJson
 * takes the object's fields in whatever order they arrive. It matches each name against
 * RESPONSE_NAMES, stores the value in a local variable, and builds the result once no listed names
 * remain. toJson writes every field back in one fixed order. The position of each name in
 * RESPONSE_NAMES must match the branch number in fromJson, so the list and the when block have to
 * be edited together. Neither method opens or closes the JSON object itself; the obj() wrapper
 * that callers use does that.
 */
package com.vallavel.alliance.config.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PersonaFragmentImpl_ResponseAdapter {
  /**
   * Stateless singleton, so one instance serves every parse; all mutable state lives in locals of
   * fromJson.
   */
  object PersonaFragment : Adapter<com.vallavel.alliance.config.fragment.PersonaFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.config.fragment.PersonaFragment {
      // Each field starts as null, so a key missing from the JSON leaves its property null; only
      // __typename is checked when the result is built.
      var __typename: String? = null
      var id: String? = null
      var display_name: String? = null
      var menu_label: String? = null
      var logo_url: String? = null
      var logo_background_color: String? = null
      var is_shown_in_menu: Boolean? = null
      var position: Int? = null
      var initial_deep_link: String? = null
      var lookup_key: String? = null
      var team_code: String? = null
      var team_source_id: String? = null
      var team_primary_color: String? = null
      var team_main_logo_url: String? = null
      var league_code: String? = null
      var media_league_code: String? = null
      var media_team_code: String? = null
      var media_available_languages: String? = null
      var media_default_language: String? = null

      // selectName gives the index in RESPONSE_NAMES of the next known field, and the reader
      // passes over names the list does not contain. Any other result ends the loop at the end of
      // the object. A key sent twice is read twice, and the later value wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses StringAdapter rather than the nullable variant because __typename is a non-null
          // String in the model, so the JSON value is expected to be a string.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> display_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> menu_label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> logo_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> logo_background_color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Boolean and Int fields have their own nullable adapters. A JSON null leaves them null,
          // which the model keeps distinct from false or 0.
          6 -> is_shown_in_menu = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> position = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> initial_deep_link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> lookup_key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> team_code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> team_source_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> team_primary_color = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> team_main_logo_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> league_code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> media_league_code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          16 -> media_team_code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          17 -> media_available_languages = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          18 -> media_default_language = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename!! throws a NullPointerException when the object had no __typename key. Every
      // other property is passed through as read, null included.
      return com.vallavel.alliance.config.fragment.PersonaFragment(
        __typename = __typename!!,
        id = id,
        display_name = display_name,
        menu_label = menu_label,
        logo_url = logo_url,
        logo_background_color = logo_background_color,
        is_shown_in_menu = is_shown_in_menu,
        position = position,
        initial_deep_link = initial_deep_link,
        lookup_key = lookup_key,
        team_code = team_code,
        team_source_id = team_source_id,
        team_primary_color = team_primary_color,
        team_main_logo_url = team_main_logo_url,
        league_code = league_code,
        media_league_code = media_league_code,
        media_team_code = media_team_code,
        media_available_languages = media_available_languages,
        media_default_language = media_default_language
      )
    }

    /**
     * Writes all 19 fields in RESPONSE_NAMES order, nulls included. A value read by fromJson and
     * written back therefore has every key even if the input lacked it; for example, an input
     * without position is written with position: null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.config.fragment.PersonaFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("display_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.display_name)
      writer.name("menu_label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.menu_label)
      writer.name("logo_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.logo_url)
      writer.name("logo_background_color")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.logo_background_color)
      writer.name("is_shown_in_menu")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_shown_in_menu)
      writer.name("position")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("initial_deep_link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.initial_deep_link)
      writer.name("lookup_key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lookup_key)
      writer.name("team_code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.team_code)
      writer.name("team_source_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.team_source_id)
      writer.name("team_primary_color")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.team_primary_color)
      writer.name("team_main_logo_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.team_main_logo_url)
      writer.name("league_code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.league_code)
      writer.name("media_league_code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_league_code)
      writer.name("media_team_code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_team_code)
      writer.name("media_available_languages")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_available_languages)
      writer.name("media_default_language")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.media_default_language)
    }

    /**
     * The index order here is the contract with fromJson: 0 is __typename, 7 is position, and 18
     * is media_default_language. Inserting a name shifts every later index, so the when branches
     * must shift with it.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "display_name",
      "menu_label",
      "logo_url",
      "logo_background_color",
      "is_shown_in_menu",
      "position",
      "initial_deep_link",
      "lookup_key",
      "team_code",
      "team_source_id",
      "team_primary_color",
      "team_main_logo_url",
      "league_code",
      "media_league_code",
      "media_team_code",
      "media_available_languages",
      "media_default_language"
    )
  }
}
