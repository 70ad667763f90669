/*
 * Describes, as Apollo compiled selections, the shape of a single-person query: one getPerson
 * field with four variable arguments, whose object selects __typename and then the fields of the
 * shared Person fragment. Apollo's normalized cache and response handling walk root from the top
 * down. The private nested list sits above root because object properties initialize in textual
 * order, so root would otherwise read it while it is still null.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.PersonFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.Person
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object PersonQuerySelections {
    /**
     * __typename is non-null here so the Person fragment, whose only possible type is Person, can
     * be matched against the type name actually returned.
     */
    private val _getPerson: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Person",
            possibleTypes = listOf("Person")
        ).selections(PersonFragmentSelections.root
        ).build()
    )

    /**
     * Every argument is a CompiledVariable, so its value is taken from the operation's variables
     * when the query runs, and different id or teamCode values key different getPerson entries in
     * the cache.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "getPerson",
            type = Person.type
        ).arguments(listOf(
            CompiledArgument(
                name = "id",
                value = CompiledVariable("id")
            ),
            CompiledArgument(
                name = "leagueCode",
                value = CompiledVariable("leagueCode")
            ),
            CompiledArgument(
                name = "personType",
                value = CompiledVariable("personType")
            ),
            CompiledArgument(
                name = "teamCode",
                value = CompiledVariable("teamCode")
            )
        )).selections(_getPerson).build()
    )
}
