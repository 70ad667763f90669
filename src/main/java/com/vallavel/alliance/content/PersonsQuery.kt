/*
 * Defines the persons query, which calls listPersons for a league, team and person type and
 * returns the people as PersonFragment items. Variables are written by
 * PersonsQuery_VariablesAdapter, and the response is parsed by PersonsQuery_ResponseAdapter.Data
 * wrapped in obj(). Each item pairs its __typename with a PersonFragment read from the same JSON
 * object.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.PersonsQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.PersonsQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.PersonFragment
import com.vallavel.alliance.content.selections.PersonsQuerySelections
import com.vallavel.alliance.content.type.PersonType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * All three variables are required, matching String!, String! and PersonType! in the document.
 * Unlike allMedia, there is no limit or nextToken variable.
 */
data class PersonsQuery(
  val leagueCode: String,
  val teamCode: String,
  val personType: PersonType
) : Query<PersonsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = PersonsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = PersonsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.vallavel.alliance.content.type.Query.type)
      .selections(PersonsQuerySelections.root).build()

  data class Data(
    val listPersons: ListPersons?
  ) : Query.Data

  /**
   * items may be null, but its elements may not.
   */
  data class ListPersons(
    val items: List<Item>?
  )

  data class Item(
    val __typename: String,
    val personFragment: PersonFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "934b572c777b186252f4cea201bff06b1feb41869eb7614f439c1810fd4059a6"

    const val OPERATION_NAME: String = "persons"

    /**
     * Carries the same PersonFragment text as PersonQuery, so both queries select the same Person
     * fields.
     */
    const val OPERATION_DOCUMENT: String =
        "query persons(\$leagueCode: String!, \$teamCode: String!, \$personType: PersonType!) { listPersons(leagueCode: \$leagueCode, teamCode: \$teamCode, personType: \$personType) { items { __typename ...PersonFragment } } }  fragment PersonFragment on Person { id personType leagueCode teamCode firstName lastName fullName title titleTranslationKey college tenure homeTown biography webUrl headshotImageUrl imageUrl deeplinkUrl groupBy orderBy analyticsId analyticsTitle }"
  }
}
