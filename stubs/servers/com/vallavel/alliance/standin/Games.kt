// Stand-in for the content GraphQL server's game operations (listGames, listSeasons, getGame),
// which can't be had here: games and seasons from stubs/servers/data/games.json, by league and team
// codes, bye and active flags, ordered by start time. The season is moved by whole hours so that
// its "now" is the time of the request: finals stay past, the live game live, upcoming games ahead.
package com.vallavel.alliance.standin

import com.google.gson.Gson
import graphql.schema.idl.RuntimeWiring
import java.io.File
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

class Games(dataDir: File) {
    /** The data, as loaded from games.json; tests may change it while the server runs. */
    @Suppress("UNCHECKED_CAST")
    val data: MutableMap<String, Any?> =
        Gson().fromJson(File(dataDir, "games.json").readText(), MutableMap::class.java) as MutableMap<String, Any?>

    @Suppress("UNCHECKED_CAST")
    fun wire(wiring: RuntimeWiring.Builder) {
        wiring.type("Query") { type ->
            type.dataFetcher("listGames") { env ->
                val filter = env.getArgument<Map<String, Map<String, Any?>>>("filter") ?: mapOf()
                val team = filter["teamCodes"]?.get("contains")
                val byeNot = filter["isBye"]?.get("ne")
                mapOf("items" to games(env.getArgument("leagueCode")).filter {
                    (team == null || team == it["teamOneCode"] || team == it["teamTwoCode"]) &&
                        (byeNot == null || byeNot != (it["isBye"] ?: false))
                })
            }.dataFetcher("listSeasons") { env ->
                val active = env.getArgument<Map<String, Map<String, Any?>>>("filter")?.get("active")?.get("eq")
                mapOf("items" to (data["seasons"] as List<Map<String, Any?>>).filter {
                    it["leagueCode"] == env.getArgument("leagueCode") && (active == null || it["active"] == active)
                })
            }.dataFetcher("getGame") { env ->
                games(env.getArgument("leagueCode")).firstOrNull { it["id"] == env.getArgument("id") }
            }
        }.type("Game") { type ->
            type.dataFetcher("decorations") { env ->
                val persona = env.getArgument<Map<String, Any?>>("personaLookupKey")?.get("eq")
                mapOf("items" to (env.getSource<Map<String, Any?>>()!!["decorations"] as List<Map<String, Any?>>? ?: listOf())
                    .filter { persona == null || it["personaLookupKey"] == persona })
            }
        }
    }

    /** The league's games as served: team names, ids and logos from the teams, the winner from a final's scores. */
    @Suppress("UNCHECKED_CAST")
    fun games(league: String?): List<Map<String, Any?>> {
        val teams = data["teams"] as Map<String, Map<String, Any?>>
        val shift = Duration.between(Instant.parse(data["now"] as String), Instant.now()).toHours()
        return (data["games"] as List<Map<String, Any?>>).filter { it["leagueCode"] == league }.map { game ->
            val one = teams[game["teamOneCode"]]
            val two = teams[game["teamTwoCode"]]
            val home = teams[game["homeTeamCode"]]
            val scores = listOf(game["teamOneScore"], game["teamTwoScore"]).map { (it as String?)?.toIntOrNull() ?: 0 }
            game + mapOf(
                "startsAt" to Instant.parse(game["startsAt"] as String).plus(shift, ChronoUnit.HOURS).toString(),
                "teamOneId" to one?.get("id"), "teamOneName" to one?.get("name"), "teamOneLogoUrl" to one?.get("logoUrl"),
                "teamTwoId" to two?.get("id"), "teamTwoName" to two?.get("name"), "teamTwoLogoUrl" to two?.get("logoUrl"),
                "homeTeamId" to home?.get("id"), "venueName" to home?.get("venue"),
                "visitorTeamCode" to if (home == one) game["teamTwoCode"] else game["teamOneCode"],
                "visitorTeamId" to (if (home == one) two else one)?.get("id"),
                "winningTeamId" to if (game["isFinal"] != true || scores[0] == scores[1]) null
                    else (if (scores[0] > scores[1]) one else two)?.get("id")
            )
        }.sortedBy { it["startsAt"] as String }
    }
}
