// Stand-in for the subscription (billing and sign-in) REST server, which can't be had here. Runs
// on loopback (port 4004, the app's CLEENG_API_ENDPOINT) from the tests and the start command,
// answering from stubs/servers/data/subscriptions.json: offers with their store product ids, users
// with their tags and entitlements (none entitled as shipped). Its login page issues the sign-in
// token (a JWT with the user's cleengId, signed by this server); a token it did not sign, or for no
// user, gets 401. A posted receipt entitles its user to its offer, whose access tags the user then holds.
package com.vallavel.alliance.standin

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

@Suppress("UNCHECKED_CAST")
class SubscriptionServer(
    private val dataDir: File = File(System.getProperty("standin.data", "stubs/servers/data")),
    private val port: Int = 4004
) {
    private val gson = Gson()

    /** The data, as loaded from subscriptions.json; tests may change it while the server runs. */
    val data = gson.fromJson(File(dataDir, "subscriptions.json").readText(), MutableMap::class.java) as MutableMap<String, Any?>

    /** Every request received: method, path and query (decoded), body. */
    val requests = CopyOnWriteArrayList<Triple<String, Map<String, String>, Map<String, Any?>?>>()

    private val offers get() = data["offers"] as List<Map<String, Any?>>
    private val users get() = data["users"] as List<MutableMap<String, Any?>>
    private var server: HttpServer? = null

    /** The token the login page gives this user: a JWT with the claim cleengId, signed with the data's key. */
    fun token(cleengId: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val body = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." +
            encoder.encodeToString(gson.toJson(mapOf("cleengId" to cleengId)).toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec((data["key"] as String).toByteArray(), "HmacSHA256")) }
        return body + "." + encoder.encodeToString(mac.doFinal(body.toByteArray()))
    }

    fun start(): SubscriptionServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> exchange.use { answer(it) } }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix(data["base_path"] as String)
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }
        val body = exchange.requestBody.reader().readText().takeIf { it.isNotBlank() }
            ?.let { gson.fromJson(it, Map::class.java) as Map<String, Any?> }
        requests.add(Triple("${exchange.requestMethod} $path", query, body))
        if (path == "offers") return send(exchange, 200, mapOf("success" to true, "data" to offers))
        if (path == "/login") return login(exchange, query)
        val user = user(exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Token token="))
            ?: return error(exchange, 401, "Invalid or expired token")
        val entitled = user["entitlements"] as MutableList<String>
        when (path) {
            "users" -> send(exchange, 200, mapOf("success" to true, "data" to user.filterKeys { it in listOf("firstName", "lastName", "email") }))
            "users/entitlements" -> send(exchange, 200, mapOf("success" to true, "data" to mapOf("activeOfferIds" to entitled)))
            "users/access_tags" -> send(exchange, 200, mapOf("success" to true, "data" to
                ((user["tags"] as List<String>) + offers.filter { it["offerId"] in entitled }.flatMap { it["accessTags"] as List<String> }).distinct()))
            "offers/receipt" -> {
                val offer = offers.firstOrNull { it["offerId"] == body?.get("offerId") }
                when {
                    offer == null -> error(exchange, 404, "Offer not found")
                    (offer["appStoreProductIds"] as Map<String, Any?>)["android"] != body?.get("productId") || body?.get("purchaseToken") == null ->
                        error(exchange, 422, "The receipt does not match the offer")
                    else -> {
                        if (offer["offerId"] !in entitled) entitled.add(offer["offerId"] as String)
                        send(exchange, 200, mapOf("success" to true, "message" to ""))
                    }
                }
            }
            else -> error(exchange, 404, "Not found")
        }
    }

    /** The user a token names, if this server signed it. */
    private fun user(token: String?): MutableMap<String, Any?>? {
        val id = runCatching {
            gson.fromJson(String(Base64.getUrlDecoder().decode(token!!.split(".")[1])), Map::class.java)["cleengId"] as String
        }.getOrNull() ?: return null
        return users.firstOrNull { it["cleengId"] == id && token(id) == token }
    }

    /** The login page: a form, then on known credentials the way back to the app with the token. */
    private fun login(exchange: HttpExchange, query: Map<String, String>) {
        val user = users.firstOrNull { it["email"] == query["email"] && it["password"] == query["password"] }
        if (user != null) {
            exchange.responseHeaders.add("Location", "${data["return_link"]}?allianceCleengToken=${token(user["cleengId"] as String)}")
            exchange.sendResponseHeaders(302, -1)
            return
        }
        val page = """<html><body><form action="/login"><input name="email"><input name="password" type="password">""" +
            """<button>Sign in</button></form>${if (query.isEmpty()) "" else "<p>Wrong email or password</p>"}</body></html>"""
        exchange.responseHeaders.add("Content-Type", "text/html")
        exchange.sendResponseHeaders(200, page.toByteArray().size.toLong())
        exchange.responseBody.write(page.toByteArray())
    }

    private fun error(exchange: HttpExchange, status: Int, message: String) =
        send(exchange, status, mapOf("success" to false, "error" to mapOf("messages" to listOf(message))))

    private fun send(exchange: HttpExchange, status: Int, answer: Any) {
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
