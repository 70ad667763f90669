/*
 * Defines the person query, which asks getPerson for a single Person by league, team and person
 * type, with id optional. Variables are written by PersonQuery_VariablesAdapter, and the response
 * is parsed by PersonQuery_ResponseAdapter.Data wrapped in obj(). getPerson holds its __typename
 * next to a PersonFragment read from the same object.
 */
package com.vallavel.alliance.content

import com.vallavel.alliance.content.adapter.PersonQuery_ResponseAdapter
import com.vallavel.alliance.content.adapter.PersonQuery_VariablesAdapter
import com.vallavel.alliance.content.fragment.PersonFragment
import com.vallavel.alliance.content.selections.PersonQuerySelections
import com.vallavel.alliance.content.type.PersonType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * id is nullable because the document declares \$id: String without !, while personType must be
 * supplied as a PersonType!.
 */
data class PersonQuery(
  val leagueCode: String,
  val teamCode: String,
  val id: String?,
  val personType: PersonType
) : Query<PersonQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = PersonQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = PersonQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", com.vallavel.alliance.content.type.Query.type)
      .selections(PersonQuerySelections.root).build()

  /**
   * Nullable, so a response can carry no person without failing to parse.
   */
  data class Data(
    val getPerson: GetPerson?
  ) : Query.Data

  data class GetPerson(
    val __typename: String,
    val personFragment: PersonFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "e9ea4fa722428768f595ece155adc47665eeadc10117d2bfb30730349e232e45"

    const val OPERATION_NAME: String = "person"

    /**
     * The full PersonFragment definition follows the query, so the spread resolves within one
     * document; PersonsQuery carries the same fragment text.
     */
    const val OPERATION_DOCUMENT: String =
        "query person(\$leagueCode: String!, \$teamCode: String!, \$id: String, \$personType: PersonType!) { getPerson(leagueCode: \$leagueCode, teamCode: \$teamCode, id: \$id, personType: \$personType) { __typename ...PersonFragment } }  fragment PersonFragment on Person { id personType leagueCode teamCode firstName lastName fullName title titleTranslationKey college tenure homeTown biography webUrl headshotImageUrl imageUrl deeplinkUrl groupBy orderBy analyticsId analyticsTitle }"
  }
}
