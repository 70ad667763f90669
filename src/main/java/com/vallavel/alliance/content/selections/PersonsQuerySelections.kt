/*
 * Describes, as Apollo compiled selections, the shape of a person-list query: listPersons returns
 * a connection whose items field holds Person objects, each selected through the shared Person
 * fragment. The selections nest three deep, from root to _listPersons to _items. Each list is
 * declared before the one that uses it, because object properties initialize top to bottom and a
 * forward reference would still be null.
 */
package com.vallavel.alliance.content.selections

import com.vallavel.alliance.content.fragment.selections.PersonFragmentSelections
import com.vallavel.alliance.content.type.GraphQLString
import com.vallavel.alliance.content.type.ModelPersonConnection
import com.vallavel.alliance.content.type.Person
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object PersonsQuerySelections {
    /**
     * Selection applied to each element of items: __typename first, so the Person-only fragment is
     * applied when an element's type name matches.
     */
    private val _items: List<CompiledSelection> = listOf(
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
     * Person.type.list() has no notNull on either level, so both the items list and any element in
     * it may come back null.
     */
    private val _listPersons: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "items",
            type = Person.type.list()
        ).selections(_items).build()
    )

    /**
     * Unlike getPerson there is no id argument; the three variables narrow the list, and a null
     * variable value is passed to the server as given.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "listPersons",
            type = ModelPersonConnection.type
        ).arguments(listOf(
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
        )).selections(_listPersons).build()
    )
}
