/*
 * Defines the allMedia query: its variables, the GraphQL text sent for it, and the typed shape of
 * its result. The Apollo runtime calls serializeVariables, which writes the constructor values
 * through AllMediaQuery_VariablesAdapter, and adapter(), which parses the response through
 * AllMediaQuery_ResponseAdapter. rootField() gives the selection tree over that same response.
 * Each result item keeps its __typename beside a MediaFragment parsed from the same JSON object.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.AllMediaQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.AllMediaQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.MediaFragment
import com.vallavel.alliance.content.selections.AllMediaQuerySelections
import com.vallavel.alliance.content.type.LanguageCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Media of every type; listMedia is called without a mediaType argument.
 */
data class AllMediaQuery(
  val leagueCode: String,
  val teamCode: String,
  val languageCode: LanguageCode,
  val limit: Optional<Int> = Optional.Absent,
  val nextToken: Optional<String> = Optional.Absent
) : Query<AllMediaQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = AllMediaQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * The root is wrapped in plain obj() with no buffering; only the item adapter below it is
   * wrapped in obj(true) so it can rewind.
   */
  override fun adapter(): Adapter<Data> = AllMediaQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.vallavel.alliance.content.type.Query.type)
      .selections(AllMediaQuerySelections.root).build()

  data class Data(
    val listMedia: ListMedia?
  ) : Query.Data

  /**
   * nextToken is read from the response, and the query takes a nextToken variable of the same type
   * that it passes to listMedia.
   */
  data class ListMedia(
    val items: List<Item?>?,
    val nextToken: String?
  )

  data class Item(
    val __typename: String,
    val mediaFragment: MediaFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "8725fc31481bce78a6088e2d7c5df290624bf372decff15ce66f102cbbaee2ac"

    const val OPERATION_NAME: String = "allMedia"

    /**
     * The \$ escapes stop Kotlin from treating GraphQL variable names as string templates. The
     * text carries the MediaFragment and PhotoFragment definitions that it spreads, so it can be
     * sent as one document.
     */
    const val OPERATION_DOCUMENT: String =
        "query allMedia(\$leagueCode: String!, \$teamCode: String!, \$languageCode: LanguageCode!, \$limit: Int, \$nextToken: String) { listMedia(leagueCode: \$leagueCode, teamCode: \$teamCode, languageCode: \$languageCode, limit: \$limit, nextToken: \$nextToken) { items { __typename ...MediaFragment } nextToken } }  fragment PhotoFragment on Photo { id analyticsId analyticsTitle mediaId title caption imageUrl orderBy }  fragment MediaFragment on Media { id analyticsId analyticsTitle mediaType title author publishedAt startsAt endsAt imageUrl deeplinkUrl webUrl mobileWebUrl vastUrl tags duration mediaUrl accessTags photoCount photos { items { __typename ...PhotoFragment } } leagueCode teamCode languageCode gameId gameLeagueCode }"
  }
}
