/*
 * Converts the MediaFragment response model to and from JSON with Apollo's streaming JsonReader
 * and JsonWriter. The MediaFragment adapter matches each JSON key to its position in
 * RESPONSE_NAMES, stores the value in a local variable, and then builds the model, asserting that
 * the required fields are present. The nested photos object goes to the Photos adapter, which
 * reads a list of Item objects. Each Item reads its __typename, then rewinds and reads the same
 * object again through PhotoFragmentImpl_ResponseAdapter. Writing emits the keys in the same order
 * as RESPONSE_NAMES.
 */
package com.vallavel.alliance.content.fragment

import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.content.type.adapter.LanguageCode_ResponseAdapter
import com.vallavel.alliance.content.type.adapter.MediaType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object MediaFragmentImpl_ResponseAdapter {
  /**
   * Adapter for the whole fragment; fromJson and toJson cover the same 25 keys, so a field added
   * to one must be added to the other and to RESPONSE_NAMES.
   */
  object MediaFragment : Adapter<com.vallavel.alliance.content.fragment.MediaFragment> {
    /**
     * Reads name/value pairs from the current object until selectName returns an index outside
     * 0..24, then assembles the model from whatever was collected.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.MediaFragment {
      // Every field starts as null, so a key missing from the JSON stays null; required fields are
      // only checked when the model is built below.
      var id: String? = null
      var analyticsId: String? = null
      var analyticsTitle: String? = null
      var mediaType: MediaType? = null
      var title: String? = null
      var author: String? = null
      var publishedAt: Any? = null
      var startsAt: Any? = null
      var endsAt: Any? = null
      var imageUrl: String? = null
      var deeplinkUrl: String? = null
      var webUrl: String? = null
      var mobileWebUrl: String? = null
      var vastUrl: String? = null
      var tags: List<String?>? = null
      var duration: Int? = null
      var mediaUrl: String? = null
      var accessTags: List<String?>? = null
      var photoCount: Int? = null
      var photos: com.vallavel.alliance.content.fragment.MediaFragment.Photos? = null
      var leagueCode: String? = null
      var teamCode: String? = null
      var languageCode: LanguageCode? = null
      var gameId: String? = null
      var gameLeagueCode: String? = null

      while (true) {
        // The branch numbers are positions in RESPONSE_NAMES: for {"id":"a1","mediaType":…}, "id"
        // yields 0 and sets id, while "mediaType" yields 3 and goes to MediaType_ResponseAdapter.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Non-null StringAdapter, so this field is required, unlike the NullableStringAdapter
          // fields around it.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> analyticsId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> analyticsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> mediaType = MediaType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> author = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // publishedAt is read with the non-null AnyAdapter as an untyped value, while startsAt
          // and endsAt below accept JSON null.
          6 -> publishedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> startsAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          8 -> endsAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> deeplinkUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> webUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> mobileWebUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> vastUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Both layers may be null: the list itself may be absent or null, and each entry may be
          // null.
          14 -> tags = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          15 -> duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          16 -> mediaUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          17 -> accessTags = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          18 -> photoCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The photos object is parsed by the Photos adapter below; obj() reads it as a nested
          // object and nullable() lets a JSON null leave photos as null.
          19 -> photos = Photos.obj().nullable().fromJson(reader, customScalarAdapters)
          // leagueCode and teamCode are required strings, like id.
          20 -> leagueCode = StringAdapter.fromJson(reader, customScalarAdapters)
          21 -> teamCode = StringAdapter.fromJson(reader, customScalarAdapters)
          22 -> languageCode = LanguageCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          23 -> gameId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          24 -> gameLeagueCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Six fields are asserted with !!: id, mediaType, publishedAt, leagueCode, teamCode and
      // languageCode. If any of those keys never appeared in the object, construction throws a
      // NullPointerException instead of returning a partial model.
      return com.vallavel.alliance.content.fragment.MediaFragment(
        id = id!!,
        analyticsId = analyticsId,
        analyticsTitle = analyticsTitle,
        mediaType = mediaType!!,
        title = title,
        author = author,
        publishedAt = publishedAt!!,
        startsAt = startsAt,
        endsAt = endsAt,
        imageUrl = imageUrl,
        deeplinkUrl = deeplinkUrl,
        webUrl = webUrl,
        mobileWebUrl = mobileWebUrl,
        vastUrl = vastUrl,
        tags = tags,
        duration = duration,
        mediaUrl = mediaUrl,
        accessTags = accessTags,
        photoCount = photoCount,
        photos = photos,
        leagueCode = leagueCode!!,
        teamCode = teamCode!!,
        languageCode = languageCode!!,
        gameId = gameId,
        gameLeagueCode = gameLeagueCode
      )
    }

    /**
     * Writes only name/value pairs and never opens or closes an object itself, so the enclosing
     * object has to be begun by the caller; null optional values are written as explicit JSON
     * nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.MediaFragment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("analyticsId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
      writer.name("analyticsTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.analyticsTitle)
      writer.name("mediaType")
      MediaType_ResponseAdapter.toJson(writer, customScalarAdapters, value.mediaType)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("author")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.author)
      writer.name("publishedAt")
      // Uses the non-null AnyAdapter, matching how publishedAt is read.
      AnyAdapter.toJson(writer, customScalarAdapters, value.publishedAt)
      writer.name("startsAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startsAt)
      writer.name("endsAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endsAt)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("deeplinkUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deeplinkUrl)
      writer.name("webUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.webUrl)
      writer.name("mobileWebUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileWebUrl)
      writer.name("vastUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.vastUrl)
      writer.name("tags")
      // Uses the same list and nullable wrapping as the read side, so a null list is written as
      // null and null entries stay null.
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.tags)
      writer.name("duration")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("mediaUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mediaUrl)
      writer.name("accessTags")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.accessTags)
      writer.name("photoCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.photoCount)
      writer.name("photos")
      // Delegates to Photos.toJson through obj(), which matches the nested object read in
      // fromJson.
      Photos.obj().nullable().toJson(writer, customScalarAdapters, value.photos)
      writer.name("leagueCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.leagueCode)
      writer.name("teamCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.teamCode)
      writer.name("languageCode")
      LanguageCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.languageCode)
      writer.name("gameId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameId)
      writer.name("gameLeagueCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameLeagueCode)
    }

    /**
     * Order matters: selectName returns the position in this list, and fromJson's when branches
     * depend on it, so inserting or moving an entry shifts every later index.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "analyticsId",
      "analyticsTitle",
      "mediaType",
      "title",
      "author",
      "publishedAt",
      "startsAt",
      "endsAt",
      "imageUrl",
      "deeplinkUrl",
      "webUrl",
      "mobileWebUrl",
      "vastUrl",
      "tags",
      "duration",
      "mediaUrl",
      "accessTags",
      "photoCount",
      "photos",
      "leagueCode",
      "teamCode",
      "languageCode",
      "gameId",
      "gameLeagueCode"
    )
  }

  /**
   * Adapter for the photos wrapper object, whose only content is the items list.
   */
  object Photos : Adapter<com.vallavel.alliance.content.fragment.MediaFragment.Photos> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.MediaFragment.Photos {
      var items: List<com.vallavel.alliance.content.fragment.MediaFragment.Item>? = null

      while (true) {
        // Only "items" maps to index 0; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The flag passed to obj(true) buffers each item so that Item.fromJson can rewind. The
          // outer list and every entry in it must be present.
          0 -> items = Item.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A photos object without an "items" key fails here with a NullPointerException.
      return com.vallavel.alliance.content.fragment.MediaFragment.Photos(
        items = items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.MediaFragment.Photos) {
      writer.name("items")
      // Writes with the same obj(true).list() chain used for reading, so each item is emitted as
      // its own nested object.
      Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)
    }

    /**
     * Single entry, so "items" is index 0.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "items"
    )
  }

  /**
   * Reads each photo item in two passes over the same JSON object: first for __typename, then for
   * the fields owned by PhotoFragment.
   */
  object Item : Adapter<com.vallavel.alliance.content.fragment.MediaFragment.Item> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.vallavel.alliance.content.fragment.MediaFragment.Item {
      // Holds the one key this pass reads itself; keys other than __typename are not captured
      // here.
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Required: __typename is read with the non-null StringAdapter and asserted again when
          // the Item is built.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again to fill the photo fragment fields
      reader.rewind()
      // After the rewind this reads the same object from its start, so PhotoFragment sees every
      // key of the item, including ones the first pass passed over.
      val photoFragment = PhotoFragmentImpl_ResponseAdapter.PhotoFragment.fromJson(reader, customScalarAdapters)

      // The result keeps __typename alongside the nested photoFragment; a missing __typename key
      // throws here.
      return com.vallavel.alliance.content.fragment.MediaFragment.Item(
        __typename = __typename!!,
        photoFragment = photoFragment
      )
    }

    /**
     * Writes __typename and then the PhotoFragment fields into the same JSON object, so the
     * written item is flat, with no separate key for photoFragment.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.vallavel.alliance.content.fragment.MediaFragment.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Called without writing a name first, so PhotoFragment's own name/value pairs follow
      // directly after __typename.
      PhotoFragmentImpl_ResponseAdapter.PhotoFragment.toJson(writer, customScalarAdapters, value.photoFragment)
    }

    /**
     * Only __typename is matched by this adapter's own loop; every other key is left for the
     * second pass.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }
}
