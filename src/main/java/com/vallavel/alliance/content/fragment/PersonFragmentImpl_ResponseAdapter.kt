/*
 * Converts PersonFragment to and from JSON, one field at a time. fromJson takes each name in the
 * current JSON object and matches it to its position in RESPONSE_NAMES. It stores the value in a
 * nullable local and builds the data class once the names run out. toJson writes the same 21 names
 * in the same order, so its output read back through fromJson yields an equal PersonFragment.
 * Neither method opens or closes the JSON object, so the caller must first position the reader or
 * writer inside one.
 */
package com.vallavel.alliance.content.fragment

import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.content.type.adapter.PersonType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The adapter is the nested PersonFragment object. Its simple name shadows the data class inside
 * it, which is why the data class is written fully qualified below.
 */
object PersonFragmentImpl_ResponseAdapter {
  object PersonFragment : Adapter<com.vallavel.alliance.content.fragment.PersonFragment> {
    /**
     * A name's index in this list is the code that fromJson's when branches match: id is 0,
     * orderBy is 18 and analyticsTitle is 20. Inserting or reordering a name shifts every later
     * index, so the branches must be renumbered to match.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "personType",
      "leagueCode",
      "teamCode",
      "firstName",
      "lastName",
      "fullName",
      "title",
      "titleTranslationKey",
      "college",
      "tenure",
      "homeTown",
      "biography",
      "webUrl",
      "headshotImageUrl",
      "imageUrl",
      "deeplinkUrl",
      "groupBy",
      "orderBy",
      "analyticsId",
      "analyticsTitle"
    )

    /**
     * Required fields (id, personType, orderBy) must each appear, or the !! below throws a
     * NullPointerException. Absent optional fields stay null, and a repeated name keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.PersonFragment {
      // Every local starts null, even for required fields, so a missing key can be detected after
      // the loop.
      var id: String? = null
      var personType: PersonType? = null
      var leagueCode: String? = null
      var teamCode: String? = null
      var firstName: String? = null
      var lastName: String? = null
      var fullName: String? = null
      var title: String? = null
      var titleTranslationKey: String? = null
      var college: String? = null
      var tenure: String? = null
      var homeTown: String? = null
      var biography: String? = null
      var webUrl: String? = null
      var headshotImageUrl: String? = null
      var imageUrl: String? = null
      var deeplinkUrl: String? = null
      var groupBy: String? = null
      var orderBy: Int? = null
      var analyticsId: String? = null
      var analyticsTitle: String? = null

      // Example: for an object holding only id "p1", a personType and orderBy 3, the loop takes
      // branches 0, 1 and 18. selectName then returns a value outside 0..20 and the else branch
      // breaks out, leaving the other 18 locals null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id uses the non-null StringAdapter, while the optional fields use
          // NullableStringAdapter, which accepts JSON null.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // personType is decoded by PersonType_ResponseAdapter instead of a built-in scalar
          // adapter. toJson uses the same adapter, so both directions share one mapping.
          1 -> personType = PersonType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> leagueCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> teamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> titleTranslationKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> college = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> tenure = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> homeTown = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> biography = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> webUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> headshotImageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          16 -> deeplinkUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          17 -> groupBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // orderBy uses the non-null IntAdapter and is one of the three values unwrapped with !!
          // below.
          18 -> orderBy = IntAdapter.fromJson(reader, customScalarAdapters)
          19 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          20 -> analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id, personType and orderBy are unwrapped with !!, matching the non-null constructor
      // parameters. Every other local is passed through unchanged, null or not.
      return com.vallavel.alliance.content.fragment.PersonFragment(
        id = id!!,
        personType = personType!!,
        leagueCode = leagueCode,
        teamCode = teamCode,
        firstName = firstName,
        lastName = lastName,
        fullName = fullName,
        title = title,
        titleTranslationKey = titleTranslationKey,
        college = college,
        tenure = tenure,
        homeTown = homeTown,
        biography = biography,
        webUrl = webUrl,
        headshotImageUrl = headshotImageUrl,
        imageUrl = imageUrl,
        deeplinkUrl = deeplinkUrl,
        groupBy = groupBy,
        orderBy = orderBy!!,
        analyticsId = analyticsId,
        analyticsTitle = analyticsTitle
      )
    }

    /**
     * Writes all 21 names, including those whose value is null, so the key set never varies and
     * follows RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.PersonFragment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("personType")
      PersonType_ResponseAdapter.toJson(writer, customScalarAdapters, value.personType)
      writer.name("leagueCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
      writer.name("teamCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("fullName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("titleTranslationKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.titleTranslationKey)
      writer.name("college")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.college)
      writer.name("tenure")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tenure)
      writer.name("homeTown")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.homeTown)
      writer.name("biography")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.biography)
      writer.name("webUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.webUrl)
      writer.name("headshotImageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headshotImageUrl)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("deeplinkUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deeplinkUrl)
      writer.name("groupBy")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupBy)
      writer.name("orderBy")
      // orderBy goes through the same non-null IntAdapter that fromJson uses, so a written value
      // always satisfies the !! when read back.
      IntAdapter.toJson(writer, customScalarAdapters, value.orderBy)
      writer.name("analyticsId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)
    }
  }
}
