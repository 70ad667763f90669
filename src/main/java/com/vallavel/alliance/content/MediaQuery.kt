/*
 * Defines the paged GraphQL query that lists media for one league, team, media type and language,
 * for use with an Apollo client. The constructor arguments are the query variables:
 * serializeVariables passes them to MediaQuery_VariablesAdapter, and adapter() reads the reply
 * into Data, ListMedia and Item through MediaQuery_ResponseAdapter. rootField() connects the
 * response to the selection set in MediaQuerySelections. The nextToken returned in ListMedia can
 * be sent back as the nextToken argument of a new MediaQuery.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.MediaQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.MediaQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.MediaFragment
import com.vallavel.alliance.content.selections.MediaQuerySelections
import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.content.type.MediaType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The first four arguments are required, matching the non-null variables in the document. The last
 * three default to Optional.Absent, so they are left out of the variables entirely, which differs
 * from sending an explicit null.
 */
data class MediaQuery(
  val mediaType: MediaType,
  val leagueCode: String,
  val teamCode: String,
  val languageCode: LanguageCode,
  val filterByTag: Optional<String> = Optional.Absent,
  val limit: Optional<Int> = Optional.Absent,
  val nextToken: Optional<String> = Optional.Absent
) : Query<MediaQuery.Data> {
  /**
   * Returns the fixed OPERATION_ID string below.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = MediaQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = MediaQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.vallavel.alliance.content.type.Query.type)
      .selections(MediaQuerySelections.root).build()

  data class Data(
    val listMedia: ListMedia?
  ) : Query.Data

  /**
   * Both fields are nullable, so a missing page and a missing token must each be handled on their
   * own.
   */
  data class ListMedia(
    val items: List<Item?>?,
    val nextToken: String?
  )

  /**
   * Entries in items may be null, and a caller has to skip them before reading mediaFragment.
   */
  data class Item(
    val __typename: String,
    public val mediaFragment: MediaFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "e03430b4121247725f00995652b9dbbbe151c33ae7bb045abb8c4782367625e6"

    const val OPERATION_NAME: String = "media"

    /**
     * The text includes PhotoFragment as well as MediaFragment, because MediaFragment spreads
     * PhotoFragment inside photos. Any change here must be matched in the selections and adapters,
     * or responses will not parse.
     */
    const val OPERATION_DOCUMENT: String =
        "query media(\$mediaType: MediaType!, \$leagueCode: String!, \$teamCode: String!, \$languageCode: LanguageCode!, \$filterByTag: String, \$limit: Int, \$nextToken: String) { listMedia(mediaType: \$mediaType, leagueCode: \$leagueCode, teamCode: \$teamCode, languageCode: \$languageCode, filterByTag: \$filterByTag, limit: \$limit, nextToken: \$nextToken) { items { __typename ...MediaFragment } nextToken } }  fragment PhotoFragment on Photo { id analyticsId analyticsTitle mediaId title caption imageUrl orderBy }  fragment MediaFragment on Media { id analyticsId analyticsTitle mediaType title author publishedAt startsAt endsAt imageUrl deeplinkUrl webUrl mobileWebUrl vastUrl tags duration mediaUrl accessTags photoCount photos { items { __typename ...PhotoFragment } } leagueCode teamCode languageCode gameId gameLeagueCode }"
  }
}
