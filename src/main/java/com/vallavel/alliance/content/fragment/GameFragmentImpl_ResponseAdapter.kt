/*
 * Converts between JSON objects and the GameFragment model and its nested Decorations, Item and
 * Sponsor types through Apollo's Adapter interface. Each nested object has its own adapter:
 * GameFragment hands its decorations field to Decorations, which reads a list of Item entries, and
 * each Item hands its sponsor field to Sponsor. Reading walks an object's keys with
 * reader.selectName against that adapter's RESPONSE_NAMES list and stores each match in a local
 * variable. Once the loop ends it builds the model, failing if a required field never arrived.
 * Writing emits every field in RESPONSE_NAMES order, nulls included, and the objects hold no
 * mutable state beyond their constant name lists.
 */
package com.vallavel.alliance.content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Silences naming, unchecked-cast and redundant-variable warnings across all the adapters declared
 * below.
 */
@Suppress(
  "NAME_SHADOWING",
  "UNCHECKED_CAST",
  "LocalVariableName",
  "ClassName",
  "RemoveRedundantBackticks",
  "LocalVariableName",
  "UnnecessaryVariable"
)
/**
 * Groups the adapters under one namespace; the nested objects share names with the model classes
 * they convert, so GameFragment inside this object means the adapter, and the model type has to be
 * written fully qualified.
 */
object GameFragmentImpl_ResponseAdapter {
  /**
   * Adapter for the top-level game object; every key it reads maps to one named constructor
   * parameter of the model.
   */
  object GameFragment : Adapter<com.vallavel.alliance.content.fragment.GameFragment> {
    /**
     * A key's position in this list is the index that selectName returns and that the when
     * branches in fromJson switch on: leagueCode is 0 and decorations is 48. Inserting a name
     * anywhere but the end shifts every later index, so the branch numbers must be renumbered to
     * match or values land in the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "leagueCode",
      "seasonCode",
      "id",
      "analyticsId",
      "analyticsTitle",
      "statId",
      "seasonType",
      "seasonTypeTranslationKey",
      "gameType",
      "startsAt",
      "dateTbd",
      "clock",
      "phase",
      "phaseTranslationKey",
      "isFinal",
      "isUnplayed",
      "isPostponed",
      "startsAtDisplayOverride",
      "startsAtDisplayOverrideTranslationKey",
      "status",
      "statusTranslationKey",
      "venueName",
      "venueLocation",
      "broadcastChannels",
      "homeTeamCode",
      "homeTeamId",
      "visitorTeamCode",
      "visitorTeamId",
      "teamOneCode",
      "teamOneId",
      "teamOneName",
      "teamOneScore",
      "teamOneRecord",
      "teamOneLogoUrl",
      "teamTwoCode",
      "teamTwoId",
      "teamTwoName",
      "teamTwoScore",
      "teamTwoRecord",
      "teamTwoLogoUrl",
      "winningTeamId",
      "winningTeamCode",
      "webUrl",
      "ticketingUrl",
      "deeplinkUrl",
      "week",
      "isBye",
      "eventId",
      "decorations"
    )

    /**
     * Reads the fields of one game object in whatever order the JSON supplies them, then
     * constructs the model. Opening and closing the object's braces is left to the caller or to an
     * obj() wrapper, which is how the nested adapters below are invoked.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.GameFragment {
      // Every local starts as null so that a key which never appears can be told apart afterward;
      // for required fields, that leftover null is what makes construction fail.
      var leagueCode: String? = null
      var seasonCode: String? = null
      var id: String? = null
      var analyticsId: String? = null
      var analyticsTitle: String? = null
      var statId: String? = null
      var seasonType: String? = null
      var seasonTypeTranslationKey: String? = null
      var gameType: String? = null
      // Typed Any because startsAt is read by AnyAdapter, which accepts whatever JSON value is
      // present rather than one fixed scalar type.
      var startsAt: Any? = null
      var dateTbd: Boolean? = null
      var clock: String? = null
      var phase: String? = null
      var phaseTranslationKey: String? = null
      var isFinal: Boolean? = null
      var isUnplayed: Boolean? = null
      var isPostponed: Boolean? = null
      var startsAtDisplayOverride: String? = null
      var startsAtDisplayOverrideTranslationKey: String? = null
      var status: String? = null
      var statusTranslationKey: String? = null
      var venueName: String? = null
      var venueLocation: String? = null
      var broadcastChannels: String? = null
      var homeTeamCode: String? = null
      var homeTeamId: String? = null
      var visitorTeamCode: String? = null
      var visitorTeamId: String? = null
      var teamOneCode: String? = null
      var teamOneId: String? = null
      var teamOneName: String? = null
      var teamOneScore: String? = null
      var teamOneRecord: String? = null
      var teamOneLogoUrl: String? = null
      var teamTwoCode: String? = null
      var teamTwoId: String? = null
      var teamTwoName: String? = null
      var teamTwoScore: String? = null
      var teamTwoRecord: String? = null
      var teamTwoLogoUrl: String? = null
      var winningTeamId: String? = null
      var winningTeamCode: String? = null
      var webUrl: String? = null
      var ticketingUrl: String? = null
      var deeplinkUrl: String? = null
      var week: String? = null
      var isBye: Boolean? = null
      var eventId: String? = null
      var decorations: com.vallavel.alliance.content.fragment.GameFragment.Decorations? = null

      // Runs once per recognised key; when selectName yields an index outside 0 to 48, the else
      // branch breaks out and construction begins. If a key repeats, the later value overwrites
      // the earlier one, because each branch is a plain assignment.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is used only for the required fields leagueCode, seasonCode, id,
          // teamOneCode and teamTwoCode; every other string goes through NullableStringAdapter,
          // which accepts a JSON null.
          0 -> leagueCode = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> seasonCode = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> statId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> seasonType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> seasonTypeTranslationKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> gameType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // startsAt is required even though its adapter is untyped: the stored value is whatever
          // Kotlin value AnyAdapter produces, and the only later check is for presence with !!.
          9 -> startsAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          // Booleans use NullableBooleanAdapter, so dateTbd, isFinal, isUnplayed, isPostponed and
          // isBye may each be true, false or null.
          10 -> dateTbd = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> clock = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> phase = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> phaseTranslationKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> isFinal = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> isUnplayed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> isPostponed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> startsAtDisplayOverride = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          18 -> startsAtDisplayOverrideTranslationKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          19 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          20 -> statusTranslationKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          21 -> venueName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          22 -> venueLocation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          23 -> broadcastChannels = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          24 -> homeTeamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          25 -> homeTeamId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          26 -> visitorTeamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          27 -> visitorTeamId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // teamOneCode and teamTwoCode (index 34) are the only team fields read as required; ids,
          // names, records and logo URLs for both teams are optional, and scores are strings here,
          // not numbers.
          28 -> teamOneCode = StringAdapter.fromJson(reader, customScalarAdapters)
          29 -> teamOneId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          30 -> teamOneName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          31 -> teamOneScore = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          32 -> teamOneRecord = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          33 -> teamOneLogoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          34 -> teamTwoCode = StringAdapter.fromJson(reader, customScalarAdapters)
          35 -> teamTwoId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          36 -> teamTwoName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          37 -> teamTwoScore = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          38 -> teamTwoRecord = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          39 -> teamTwoLogoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          40 -> winningTeamId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          41 -> winningTeamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          42 -> webUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          43 -> ticketingUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          44 -> deeplinkUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          45 -> week = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          46 -> isBye = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          47 -> eventId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The nested object is decoded by the Decorations adapter below: obj() handles its
          // braces, and nullable() lets an explicit JSON null leave decorations as null instead of
          // reaching Decorations.fromJson.
          48 -> decorations = Decorations.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Required fields are unwrapped with !!, so a response missing any of leagueCode,
      // seasonCode, id, startsAt, teamOneCode or teamTwoCode throws a NullPointerException here
      // rather than yielding a partial model. For example, an object carrying only leagueCode,
      // seasonCode, id, teamOneCode and teamTwoCode fails at startsAt, while every other absent
      // field simply becomes null.
      return com.vallavel.alliance.content.fragment.GameFragment(
        leagueCode = leagueCode!!,
        seasonCode = seasonCode!!,
        id = id!!,
        analyticsId = analyticsId,
        analyticsTitle = analyticsTitle,
        statId = statId,
        seasonType = seasonType,
        seasonTypeTranslationKey = seasonTypeTranslationKey,
        gameType = gameType,
        startsAt = startsAt!!,
        dateTbd = dateTbd,
        clock = clock,
        phase = phase,
        phaseTranslationKey = phaseTranslationKey,
        isFinal = isFinal,
        isUnplayed = isUnplayed,
        isPostponed = isPostponed,
        startsAtDisplayOverride = startsAtDisplayOverride,
        startsAtDisplayOverrideTranslationKey = startsAtDisplayOverrideTranslationKey,
        status = status,
        statusTranslationKey = statusTranslationKey,
        venueName = venueName,
        venueLocation = venueLocation,
        broadcastChannels = broadcastChannels,
        homeTeamCode = homeTeamCode,
        homeTeamId = homeTeamId,
        visitorTeamCode = visitorTeamCode,
        visitorTeamId = visitorTeamId,
        teamOneCode = teamOneCode!!,
        teamOneId = teamOneId,
        teamOneName = teamOneName,
        teamOneScore = teamOneScore,
        teamOneRecord = teamOneRecord,
        teamOneLogoUrl = teamOneLogoUrl,
        teamTwoCode = teamTwoCode!!,
        teamTwoId = teamTwoId,
        teamTwoName = teamTwoName,
        teamTwoScore = teamTwoScore,
        teamTwoRecord = teamTwoRecord,
        teamTwoLogoUrl = teamTwoLogoUrl,
        winningTeamId = winningTeamId,
        winningTeamCode = winningTeamCode,
        webUrl = webUrl,
        ticketingUrl = ticketingUrl,
        deeplinkUrl = deeplinkUrl,
        week = week,
        isBye = isBye,
        eventId = eventId,
        decorations = decorations
      )
    }

    /**
     * Writes the fields of value as name/value pairs in RESPONSE_NAMES order; like fromJson, it
     * neither opens nor closes the surrounding object, so the caller or an obj() wrapper must do
     * that.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.GameFragment) {
      writer.name("leagueCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
      writer.name("seasonCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.seasonCode)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("analyticsId")
      // Nullable fields are always written, with a JSON null when the value is absent, so the
      // output always carries all 49 keys.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)
      writer.name("statId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.statId)
      writer.name("seasonType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.seasonType)
      writer.name("seasonTypeTranslationKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.seasonTypeTranslationKey)
      writer.name("gameType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameType)
      writer.name("startsAt")
      // startsAt goes back out through AnyAdapter, the same adapter that read it.
      AnyAdapter.toJson(writer, customScalarAdapters, value.startsAt)
      writer.name("dateTbd")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.dateTbd)
      writer.name("clock")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clock)
      writer.name("phase")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phase)
      writer.name("phaseTranslationKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phaseTranslationKey)
      writer.name("isFinal")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isFinal)
      writer.name("isUnplayed")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isUnplayed)
      writer.name("isPostponed")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPostponed)
      writer.name("startsAtDisplayOverride")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startsAtDisplayOverride)
      writer.name("startsAtDisplayOverrideTranslationKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startsAtDisplayOverrideTranslationKey)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("statusTranslationKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusTranslationKey)
      writer.name("venueName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.venueName)
      writer.name("venueLocation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.venueLocation)
      writer.name("broadcastChannels")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.broadcastChannels)
      writer.name("homeTeamCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.homeTeamCode)
      writer.name("homeTeamId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.homeTeamId)
      writer.name("visitorTeamCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.visitorTeamCode)
      writer.name("visitorTeamId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.visitorTeamId)
      writer.name("teamOneCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.teamOneCode)
      writer.name("teamOneId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamOneId)
      writer.name("teamOneName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamOneName)
      writer.name("teamOneScore")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamOneScore)
      writer.name("teamOneRecord")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamOneRecord)
      writer.name("teamOneLogoUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamOneLogoUrl)
      writer.name("teamTwoCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.teamTwoCode)
      writer.name("teamTwoId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamTwoId)
      writer.name("teamTwoName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamTwoName)
      writer.name("teamTwoScore")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamTwoScore)
      writer.name("teamTwoRecord")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamTwoRecord)
      writer.name("teamTwoLogoUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamTwoLogoUrl)
      writer.name("winningTeamId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.winningTeamId)
      writer.name("winningTeamCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.winningTeamCode)
      writer.name("webUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.webUrl)
      writer.name("ticketingUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ticketingUrl)
      writer.name("deeplinkUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deeplinkUrl)
      writer.name("week")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.week)
      writer.name("isBye")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isBye)
      writer.name("eventId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.eventId)
      writer.name("decorations")
      // A null decorations value is written as JSON null by the nullable() wrapper; otherwise
      // obj() wraps the Decorations output in braces.
      Decorations.obj().nullable().toJson(writer, customScalarAdapters, value.decorations)
    }
  }

  /**
   * Adapter for the decorations wrapper, whose only content is the items list.
   */
  object Decorations : Adapter<com.vallavel.alliance.content.fragment.GameFragment.Decorations> {
    /**
     * With a single name, selectName yields 0 for items, and any other result ends the read loop.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "items"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.GameFragment.Decorations {
      var items: List<com.vallavel.alliance.content.fragment.GameFragment.Item?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // items is a required list whose entries may be null: list() reads the JSON array,
          // nullable() admits null elements, and obj() brackets each non-null element for
          // Item.fromJson.
          0 -> items = Item.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The list itself is required, so a decorations object without items throws here, while an
      // empty array passes and yields an empty list.
      return com.vallavel.alliance.content.fragment.GameFragment.Decorations(
        items = items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.GameFragment.Decorations) {
      writer.name("items")
      // Uses the same wrapper chain as reading, so null entries in items are written back as null
      // array elements.
      Item.obj().nullable().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Adapter for one decoration entry, pairing an optional team code with an optional sponsor
   * object.
   */
  object Item : Adapter<com.vallavel.alliance.content.fragment.GameFragment.Item> {
    val RESPONSE_NAMES: List<String> = listOf(
      "teamCode",
      "sponsor"
    )

    /**
     * Both fields are optional, so an entry with neither key, such as an empty object, still
     * produces an Item holding two nulls.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.GameFragment.Item {
      var teamCode: String? = null
      var sponsor: com.vallavel.alliance.content.fragment.GameFragment.Sponsor? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> teamCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The sponsor object is decoded by the Sponsor adapter below, and nullable() allows an
          // explicit null.
          1 -> sponsor = Sponsor.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.fragment.GameFragment.Item(
        teamCode = teamCode,
        sponsor = sponsor
      )
    }

    /**
     * Writes teamCode and then sponsor; a null sponsor becomes a JSON null rather than being
     * omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.GameFragment.Item) {
      writer.name("teamCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
      writer.name("sponsor")
      Sponsor.obj().nullable().toJson(writer, customScalarAdapters, value.sponsor)
    }
  }

  /**
   * Adapter for a sponsor's image URL and name, the innermost object in the chain.
   */
  object Sponsor : Adapter<com.vallavel.alliance.content.fragment.GameFragment.Sponsor> {
    val RESPONSE_NAMES: List<String> = listOf(
      "imageUrl",
      "name"
    )

    /**
     * Reads imageUrl and name in either order; neither is checked for presence, so missing keys
     * cannot make construction fail.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.GameFragment.Sponsor {
      var imageUrl: String? = null
      var name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.fragment.GameFragment.Sponsor(
        imageUrl = imageUrl,
        name = name
      )
    }

    /**
     * Writes both keys every time, emitting null for whichever value is absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.GameFragment.Sponsor) {
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
