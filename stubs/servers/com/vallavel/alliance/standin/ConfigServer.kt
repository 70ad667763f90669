// Stand-in for the configuration and content GraphQL servers and the HiveMind REST server, which
// can't be had here. Runs on loopback from the tests and the start command. It executes the
// documents the app sends against stubs/servers/data/config.graphqls and content.graphqls with
// graphql-java, answering from stubs/servers/data/config.json; HiveMind's configuration date, the
// user's tags (the data's "hivemind" rules matched against the user's ids and attributes) and
// whether a location is in the persona's venue come from the same data. It also serves the images the data's URLs name from stubs/servers/data/images.
package com.vallavel.alliance.standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonSerializer
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import graphql.ExecutionInput
import graphql.GraphQL
import graphql.schema.DataFetcher
import graphql.schema.DataFetchingEnvironment
import graphql.schema.GraphQLScalarType
import graphql.schema.GraphQLTypeUtil
import graphql.schema.idl.FieldWiringEnvironment
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser
import graphql.schema.idl.TypeRuntimeWiring
import graphql.schema.idl.WiringFactory
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class ConfigServer(
    private val dataDir: File = File(System.getProperty("standin.data", "stubs/servers/data")),
    private val graphQLPort: Int = 4001,
    private val contentPort: Int = 4002,
    private val hiveMindPort: Int = 4003
) {
    /** The data, as loaded from config.json and media.json; tests may change it while the server runs. */
    @Suppress("UNCHECKED_CAST")
    val data: MutableMap<String, Any?> = listOf("config.json", "media.json").map {
        Gson().fromJson(File(dataDir, it).readText(), MutableMap::class.java) as MutableMap<String, Any?>
    }.reduce { all, more -> all.apply { putAll(more) } }

    /** The content server's games (games.json); tests may change them while the server runs. */
    val games = Games(dataDir)

    /** Every GraphQL request received: operation name and variables. */
    val requests = CopyOnWriteArrayList<Pair<String?, Map<String, Any?>>>()

    /** Every HiveMind tags or in-venue request received: its path and body. */
    val hiveMindRequests = CopyOnWriteArrayList<Pair<String, Map<String, Any?>>>()

    // Collections are written element by element: Gson cannot open the JDK's own list classes.
    private val gson = GsonBuilder().serializeNulls()
        .registerTypeHierarchyAdapter(Collection::class.java, JsonSerializer<Collection<*>> { list, _, context ->
            JsonArray().apply { list.forEach { add(context.serialize(it)) } }
        })
        .create()
    private var servers = listOf<HttpServer>()
    private val configGraphQL by lazy { graphQL("config.graphqls") { type ->
        type.dataFetcher("getRelease") { release(it.getArgument<Any>("releaseId"))?.get("release") }
            .dataFetcher("getGlobalComponents") { release(it.getArgument<Any>("releaseId"))?.get("global_components") }
            .dataFetcher("getAllPersonas") { personas(it) }
            .dataFetcher("getSinglePersona") { persona(it) }
            .dataFetcher("getSinglePersonaComponents") { persona(it)?.get("components") }
            .dataFetcher("getSinglePersonaMenu") { persona(it)?.get("menu") }
    } }

    /** The players, coaches and cheerleaders (People.kt, data/people.json). */
    val people by lazy { People(dataDir) }

    /** Marketing card groups are kept per persona and component (a group without a persona is for all). */
    @Suppress("UNCHECKED_CAST")
    private val contentGraphQL by lazy { graphQL("content.graphqls", games::wire) { type ->
        people.wire(type)
        type.dataFetcher("listMarketingCardGroups") { env ->
            mapOf("items" to (data["marketing_card_groups"] as List<Map<String, Any?>>? ?: listOf()).filter {
                it["component_lookup_key"] == env.getArgument<String>("componentLookupKey") &&
                    it["persona_lookup_key"].let { key -> key == null || key == env.getArgument<String>("personaLookupKey") }
            })
        }
            .dataFetcher("searchMedia") { env -> page(media(env).filter { passes(it, env.getArgument("filter")) }, env) }
            .dataFetcher("listMedia") { env -> page(media(env), env) }
            .dataFetcher("getMedia") { env -> media(env).firstOrNull { it["id"] == env.getArgument<String>("id") } }
    } }

    /** The media of the asked league, team, and type and language where given, newest first. */
    @Suppress("UNCHECKED_CAST")
    private fun media(env: DataFetchingEnvironment) = (data["media"] as List<Map<String, Any?>>).filter { item ->
        listOf("leagueCode", "teamCode", "mediaType", "languageCode").all { env.getArgument<Any?>(it).let { v -> v == null || v == item[it] } }
    }.sortedByDescending { it["publishedAt"] as String }

    /** A SearchableMediaFilterInput: its status conditions and its "or" list must all hold. */
    @Suppress("UNCHECKED_CAST")
    private fun passes(item: Map<String, Any?>, filter: Map<String, Any?>?): Boolean {
        val status = filter?.get("status") as Map<String, Any?>?
        val or = filter?.get("or") as List<Map<String, Any?>?>?
        return (status?.get("eq")?.let { it == item["status"] } ?: true) &&
            (status?.get("ne")?.let { it != item["status"] } ?: true) &&
            (or?.any { passes(item, it) } ?: true)
    }

    /** At most limit items from the offset nextToken names, and the token of the rest. */
    private fun page(items: List<Map<String, Any?>>, env: DataFetchingEnvironment): Map<String, Any?> {
        val from = env.getArgument<String?>("nextToken")?.toInt() ?: 0
        val to = minOf(items.size, from + (env.getArgument<Int?>("limit") ?: items.size))
        return mapOf("items" to items.subList(from, to), "nextToken" to if (to < items.size) to.toString() else null)
    }

    @Suppress("UNCHECKED_CAST")
    private fun release(id: Any?) = (data["releases"] as Map<String, Any?>)[id.toString()] as Map<String, Any?>?

    @Suppress("UNCHECKED_CAST")
    private fun personas(env: DataFetchingEnvironment) =
        release(env.getArgument<Any>("releaseId"))?.get("personas") as List<Map<String, Any?>>?

    private fun persona(env: DataFetchingEnvironment) =
        personas(env)?.firstOrNull { it["lookup_key"] == env.getArgument<String>("personaLookupKey") }

    private fun graphQL(schema: String, more: (RuntimeWiring.Builder) -> Unit = {}, query: (TypeRuntimeWiring.Builder) -> TypeRuntimeWiring.Builder) =
        GraphQL.newGraphQL(SchemaGenerator().makeExecutableSchema(
            SchemaParser().parse(File(dataDir, schema)),
            RuntimeWiring.newRuntimeWiring()
                .type("Query") { query(it) }
                .also(more)
                .wiringFactory(object : WiringFactory {
                    override fun getDefaultDataFetcher(environment: FieldWiringEnvironment) = field
                })
                .build()
        )).build()

    /**
     * A field's value from its object. A string may be given per language, {"en": …, "fr": …}.
     * A component's configurations may be given as a map of system_name to value, the value
     * typed as {"cast": "color", "value": …} where it is not a string (a "json" value is written out).
     * A gallery's photos are given in their orderBy order.
     */
    private val field = DataFetcher { env ->
        val value = (env.getSource<Any?>() as Map<*, *>?)?.get(env.fieldDefinition.name)
        when {
            env.fieldDefinition.name == "configurations" && value is Map<*, *> -> value.map { (name, v) ->
                val cast = (v as? Map<*, *>)?.get("cast")
                val raw = if (cast != null) (v as Map<*, *>)["value"] else v
                mapOf("system_name" to name, "cast_value_as" to (cast ?: "string"),
                    "value" to if (cast == "json" || !(raw is String || raw is Map<*, *>)) gson.toJson(raw) else raw)
            }
            // a gallery's photos come in their display order
            env.fieldDefinition.name == "photos" && value is Map<*, *> ->
                mapOf("items" to (value["items"] as List<*>).sortedBy { ((it as Map<*, *>)["orderBy"] as Number).toDouble() })
            value is Map<*, *> && GraphQLTypeUtil.unwrapAll(env.fieldType) is GraphQLScalarType ->
                value[env.graphQlContext.get<String>("language")] ?: value["en"]
            else -> value
        }
    }

    fun start(): ConfigServer {
        val graph = HttpServer.create(InetSocketAddress("127.0.0.1", graphQLPort), 0)
        graph.createContext("/graphql") { exchange -> answer(exchange) { answerGraphQL(it, configGraphQL) } }
        graph.createContext("/images/") { exchange -> answer(exchange) { answerFile(it, "images/", "image/png") } }
        graph.createContext("/media/") { exchange -> answer(exchange) { answerFile(it, "media/", null) } }
        graph.createContext("/audio/") { exchange -> answer(exchange) { answerAudio(it) } }
        val content = HttpServer.create(InetSocketAddress("127.0.0.1", contentPort), 0)
        content.createContext("/graphql") { exchange -> answer(exchange) { answerGraphQL(it, contentGraphQL) } }
        val hiveMind = HttpServer.create(InetSocketAddress("127.0.0.1", hiveMindPort), 0)
        hiveMind.createContext("/getConfigurationLastUpdated/") { exchange -> answer(exchange) { answerLastUpdated(it) } }
        hiveMind.createContext("/getTags") { exchange -> answer(exchange) { answerTags(it) } }
        hiveMind.createContext("/isInVenue/") { exchange -> answer(exchange) { answerInVenue(it) } }
        servers = listOf(graph, content, hiveMind)
        servers.forEach { it.start() }
        return this
    }

    fun stop() {
        servers.forEach { it.stop(0) }
        servers = listOf()
    }

    @Suppress("UNCHECKED_CAST")
    private fun answerGraphQL(exchange: HttpExchange, graphQL: GraphQL) {
        val body = gson.fromJson(exchange.requestBody.reader().readText(), Map::class.java) as Map<String, Any?>
        val variables = (body["variables"] as Map<String, Any?>?) ?: mapOf()
        requests.add(body["operationName"] as String? to variables)
        val result = graphQL.execute(
            ExecutionInput.newExecutionInput()
                .query(body["query"] as String)
                .operationName(body["operationName"] as String?)
                .variables(variables)
                .graphQLContext(mapOf("language" to (variables["language"] ?: variables["languageCode"] ?: "en")))
        )
        send(exchange, 200, result.toSpecification())
    }

    /** The images and small media files the data's URLs name (stubs/servers/data/images, media), whole. */
    private fun answerFile(exchange: HttpExchange, folder: String, type: String?) {
        val file = File(dataDir, folder + exchange.requestURI.path.substringAfterLast('/'))
        if (!file.isFile) return send(exchange, 404, mapOf("statusCode" to 404))
        type?.let { exchange.responseHeaders.add("Content-Type", it) }
        exchange.sendResponseHeaders(200, file.length())
        exchange.responseBody.write(file.readBytes())
    }

    /** Audio of the length asked (`seconds`): silence, 8-bit mono WAV at 4 kHz, streamed. */
    private fun answerAudio(exchange: HttpExchange) {
        val rate = 4000
        val seconds = exchange.requestURI.query?.substringAfter("seconds=", "")?.substringBefore('&')?.toIntOrNull() ?: 0
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + seconds * rate).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(rate).putInt(rate).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(seconds * rate)
        exchange.sendResponseHeaders(200, 44L + seconds * rate)
        val second = ByteArray(rate) { 0x80.toByte() }
        try {
            exchange.responseBody.write(header.array())
            repeat(seconds) { exchange.responseBody.write(second) }
        } catch (e: java.io.IOException) {
            // the player stopped reading
        }
    }

    private fun answerLastUpdated(exchange: HttpExchange) {
        val release = release(exchange.requestURI.path.substringAfterLast('/'))
        if (release == null) {
            send(exchange, 404, mapOf("statusCode" to 404))
        } else {
            send(exchange, 200, mapOf(
                "statusCode" to 200,
                "lastUpdated" to release["last_updated"],
                "shouldForceUpdate" to (release["should_force_update"] ?: false)
            ))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun hiveMindBody(exchange: HttpExchange) =
        (gson.fromJson(exchange.requestBody.reader().readText(), Map::class.java) as Map<String, Any?>)
            .also { hiveMindRequests.add(exchange.requestURI.path to it) }

    /** The tags of the rules whose every "when" entry equals the user's id or attribute ("*": any id). */
    @Suppress("UNCHECKED_CAST")
    private fun answerTags(exchange: HttpExchange) {
        val user = hiveMindBody(exchange)["user"] as Map<String, Any?>
        val fields = user + (user["attributes"] as Map<String, Any?>)
        val rules = (data["hivemind"] as Map<String, Any?>)["tags"] as List<Map<String, Any?>>
        send(exchange, 200, mapOf("tags" to rules.filter { rule ->
            (rule["when"] as Map<String, Any?>? ?: mapOf()).all { (key, value) -> if (value == "*") fields[key] != null else fields[key] == value }
        }.map { it["tag"] }))
    }

    /** In the venue when the location lies within the venue's radius of the persona's venue. */
    @Suppress("UNCHECKED_CAST")
    private fun answerInVenue(exchange: HttpExchange) {
        val body = hiveMindBody(exchange)
        val venue = ((data["hivemind"] as Map<String, Any?>)["venues"] as Map<String, Any?>)[exchange.requestURI.path.substringAfterLast('/')] as Map<String, Double>?
        val (lat, lng) = (body["latitude"] as Double?) to (body["longitude"] as Double?)
        val metres = if (venue == null || lat == null || lng == null) null else {
            val (dLat, dLng) = Math.toRadians(lat - venue["latitude"]!!) to Math.toRadians(lng - venue["longitude"]!!)
            val a = Math.sin(dLat / 2).let { it * it } + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(venue["latitude"]!!)) * Math.sin(dLng / 2).let { it * it }
            2 * 6_371_000 * Math.asin(Math.sqrt(a))
        }
        send(exchange, 200, mapOf("userProperties" to mapOf("in_venue" to (metres != null && metres <= venue!!["radius_m"]!!)),
            "debug" to if (exchange.requestURI.query == "debug=true") "distance_m=$metres" else null))
    }

    private fun answer(exchange: HttpExchange, handler: (HttpExchange) -> Unit) = exchange.use {
        try {
            handler(it)
        } catch (e: Exception) {
            e.printStackTrace()
            send(it, 500, mapOf("errors" to listOf(mapOf("message" to e.toString()))))
        }
    }

    private fun send(exchange: HttpExchange, status: Int, answer: Any) {
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
