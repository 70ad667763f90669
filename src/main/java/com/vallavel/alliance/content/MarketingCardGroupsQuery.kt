/*
 * Defines the marketingCardGroups query, pairing its four variables with the GraphQL text and the
 * result model. Variables are written through MarketingCardGroupsQuery_VariablesAdapter. The
 * response is parsed through MarketingCardGroupsQuery_ResponseAdapter.Data wrapped in obj(). Each
 * returned group is an Item holding its __typename and a MarketingCardGroupFragment read from the
 * same JSON object.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.MarketingCardGroupsQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.MarketingCardGroupsQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.MarketingCardGroupFragment
import com.vallavel.alliance.content.selections.MarketingCardGroupsQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * languageCode is the lower-case code as a plain string; tags are the user's tags, left out when
 * Absent.
 */
data class MarketingCardGroupsQuery(
  val personaLookupKey: String?,
  val componentLookupKey: String,
  val languageCode: String,
  val tags: Optional<List<String>?> = Optional.Absent
) : Query<MarketingCardGroupsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = MarketingCardGroupsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = MarketingCardGroupsQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data, has the schema's Query type, and carries the selections compiled
   * for this operation.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.vallavel.alliance.content.type.Query.type)
      .selections(MarketingCardGroupsQuerySelections.root).build()

  data class Data(
    val listMarketingCardGroups: ListMarketingCardGroups?
  ) : Query.Data

  /**
   * Unlike allMedia, the elements here are non-null; only the list itself may be missing.
   */
  data class ListMarketingCardGroups(
    val items: List<Item>?
  )

  /**
   * __typename and the fragment both come from one JSON object, so the fragment does not sit under
   * a key of its own.
   */
  data class Item(
    val __typename: String,
    val marketingCardGroupFragment: MarketingCardGroupFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "107751790930ca307c2b7348d456839859e5202d305c54bf409313868c5a9f15"

    const val OPERATION_NAME: String = "marketingCardGroups"

    /**
     * The document declares tags as [String!], a nullable list of non-null strings.
     * Optional<List<String>?> mirrors that by allowing Absent, Present(null) or a present list.
     * personaLookupKey is nullable because its variable is String without !.
     */
    const val OPERATION_DOCUMENT: String =
        "query marketingCardGroups(\$personaLookupKey: String, \$componentLookupKey: String!, \$languageCode: String!, \$tags: [String!]) { listMarketingCardGroups(personaLookupKey: \$personaLookupKey, componentLookupKey: \$componentLookupKey, languageCode: \$languageCode, tags: \$tags) { items { __typename ...MarketingCardGroupFragment } } }  fragment MarketingCardFragment on MarketingCard { id analyticsId analyticsTitle adaReaderTitle order imageUrl url code contentType }  fragment MarketingCardGroupFragment on MarketingCardGroup { id header headerTwo order position code analyticsId analyticsTitle analyticsCardSize aspectRatio headerImageLink headerImageUrl headerImageAdaTitle ctaUrl ctaText cardType marketingCards { items { __typename ...MarketingCardFragment } } }"
  }
}
