package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.SearchMediaQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.SearchMediaQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.MediaFragment
import com.vallavel.alliance.content.selections.SearchMediaQuerySelections
import com.vallavel.alliance.content.type.LanguageCode
import com.vallavel.alliance.content.type.MediaType
import com.vallavel.alliance.content.type.SearchableMediaFilterInput
import com.vallavel.alliance.content.type.SearchableMediaSortInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Optional.Absent omits the variable from the request, while Optional.Present(null) sends an
 * explicit null. leagueCode, teamCode and filter are always sent because the document declares
 * them non-null.
 */
data class SearchMediaQuery(
  val mediaType: Optional<MediaType?> = Optional.Absent,
  val leagueCode: String,
  val teamCode: String,
  val languageCode: Optional<LanguageCode?> = Optional.Absent,
  val filter: SearchableMediaFilterInput,
  val sort: Optional<SearchableMediaSortInput?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val nextToken: Optional<String?> = Optional.Absent,
) : Query<SearchMediaQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SearchMediaQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = SearchMediaQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.vallavel.alliance.content.type.Query.type
  ).selections(SearchMediaQuerySelections.root).build()

  /**
   * listMedia is the alias the document gives to the searchMedia field, so responses are read
   * under that name and not under searchMedia.
   */
  data class Data(
    val listMedia: ListMedia?,
  ) : Query.Data

  /**
   * To fetch the next page, pass nextToken back into the query's nextToken variable.
   */
  data class ListMedia(
    val items: List<Item>,
    val nextToken: String?,
  )

  /**
   * __typename is selected beside the fragment so the response adapter can read MediaFragment's
   * fields for each item.
   */
  data class Item(
    val __typename: String,
    val mediaFragment: MediaFragment,
  )

  companion object {
    /**
     * Identifies this exact document, so it must be regenerated whenever OPERATION_DOCUMENT
     * changes.
     */
    const val OPERATION_ID: String =
        "40f1c4cf7b3f492368d11a53dcd3609b039b0bbe2855a2a5eb3c3c2190b1881a"

    /**
     * The minimized GraphQL document returned by [document].
     */
    const val OPERATION_DOCUMENT: String =
        "query searchMedia(${'$'}mediaType: MediaType, ${'$'}leagueCode: String!, ${'$'}teamCode: String!, ${'$'}languageCode: LanguageCode, ${'$'}filter: SearchableMediaFilterInput!, ${'$'}sort: SearchableMediaSortInput, ${'$'}limit: Int, ${'$'}nextToken: String) { listMedia: searchMedia(filter: ${'$'}filter, sort: ${'$'}sort, leagueCode: ${'$'}leagueCode, languageCode: ${'$'}languageCode, mediaType: ${'$'}mediaType, teamCode: ${'$'}teamCode, limit: ${'$'}limit, nextToken: ${'$'}nextToken) { items { __typename ...MediaFragment } nextToken } }  fragment PhotoFragment on Photo { id analyticsId analyticsTitle mediaId title caption imageUrl orderBy }  fragment MediaFragment on Media { id analyticsId analyticsTitle mediaType title author publishedAt startsAt endsAt imageUrl deeplinkUrl webUrl mobileWebUrl vastUrl tags duration mediaUrl accessTags photoCount photos { items { __typename ...PhotoFragment } } leagueCode teamCode languageCode gameId gameLeagueCode }"

    const val OPERATION_NAME: String = "searchMedia"
  }
}
