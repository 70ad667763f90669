/*
 * Defines the GraphQL query that fetches a single media entry by id within one league, team and
 * media type. The reply is read into Data and GetMedia through MediumQuery_ResponseAdapter.
 * GetMedia uses the same MediaFragment shape as the list query in MediaQuery, so both queries
 * yield identical item data.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.MediumQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.MediumQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.MediaFragment
import com.vallavel.alliance.content.selections.MediumQuerySelections
import com.vallavel.alliance.content.type.MediaType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Every variable is required and there is no Optional argument. Unlike the list query, it takes no
 * language code, tag filter, limit or paging token.
 */
data class MediumQuery(
  val mediaType: MediaType,
  val leagueCode: String,
  val teamCode: String,
  val id: String
) : Query<MediumQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = MediumQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * The response adapter expects the getMedia field and its fragment as they are laid out in
   * OPERATION_DOCUMENT.
   */
  override fun adapter(): Adapter<Data> = MediumQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.vallavel.alliance.content.type.Query.type)
      .selections(MediumQuerySelections.root).build()

  /**
   * getMedia is nullable, so a reply that holds no matching entry yields null rather than an
   * exception.
   */
  data class Data(
    val getMedia: GetMedia?
  ) : Query.Data

  /**
   * The __typename field comes along with the fragment because the document selects it next to the
   * MediaFragment spread.
   */
  data class GetMedia(
    val __typename: String,
    public val mediaFragment: MediaFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "1981a3c0be62987c4f08076fbe4078cdad41f26c736c334255af22994b386363"

    const val OPERATION_NAME: String = "medium"

    /**
     * The fragment definitions repeat those in MediaQuery and must stay in step with them, so that
     * both queries parse into the same MediaFragment.
     */
    const val OPERATION_DOCUMENT: String =
        "query medium(\$mediaType: MediaType!, \$leagueCode: String!, \$teamCode: String!, \$id: String!) { getMedia(mediaType: \$mediaType, leagueCode: \$leagueCode, teamCode: \$teamCode, id: \$id) { __typename ...MediaFragment } }  fragment PhotoFragment on Photo { id analyticsId analyticsTitle mediaId title caption imageUrl orderBy }  fragment MediaFragment on Media { id analyticsId analyticsTitle mediaType title author publishedAt startsAt endsAt imageUrl deeplinkUrl webUrl mobileWebUrl vastUrl tags duration mediaUrl accessTags photoCount photos { items { __typename ...PhotoFragment } } leagueCode teamCode languageCode gameId gameLeagueCode }"
  }
}
