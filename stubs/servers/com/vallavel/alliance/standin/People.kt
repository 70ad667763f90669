// Stand-in for the content GraphQL server's people operations (listPlayers, getPlayer, listPersons,
// getPerson), which can't be had here: the players, coaches and cheerleaders of
// stubs/servers/data/people.json, chosen by league, team, person type and id. ConfigServer wires
// them into its content server (port 4002).
package com.vallavel.alliance.standin

import com.google.gson.Gson
import graphql.schema.DataFetchingEnvironment
import graphql.schema.idl.TypeRuntimeWiring
import java.io.File

class People(dataDir: File) {
    /** "players" and "persons", as loaded from people.json; tests may change them while the server runs. */
    @Suppress("UNCHECKED_CAST")
    val data = Gson().fromJson(File(dataDir, "people.json").readText(), Map::class.java)
        as Map<String, MutableList<MutableMap<String, Any?>>>

    fun wire(type: TypeRuntimeWiring.Builder): TypeRuntimeWiring.Builder = type
        .dataFetcher("listPlayers") { mapOf("items" to find("players", it)) }
        .dataFetcher("getPlayer") { env -> find("players", env).firstOrNull { it["id"] == env.getArgument("id") } }
        .dataFetcher("listPersons") { mapOf("items" to find("persons", it)) }
        .dataFetcher("getPerson") { env -> find("persons", env).firstOrNull { it["id"] == env.getArgument("id") } }

    /** The people of the asked league and team, and of the asked person type where the field has one. */
    private fun find(kind: String, env: DataFetchingEnvironment) = data[kind].orEmpty().filter {
        it["leagueCode"] == env.getArgument("leagueCode") && it["teamCode"] == env.getArgument("teamCode") &&
            (!env.containsArgument("personType") || it["personType"] == env.getArgument("personType"))
    }
}
