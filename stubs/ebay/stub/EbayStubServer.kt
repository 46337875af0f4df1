package ebay.stub

/*
 * Stand-in for the eBay API (api.ebay.com), which can't be reached here. A small HTTP server on the
 * loopback address answering the two calls that ebay.EbayApiClient makes:
 *   POST /identity/v1/oauth2/token                 -> an application token
 *   GET  /buy/browse/v1/item_summary/search?q=...  -> the items of the data file whose gtin or title matches q
 * The items come from a small JSON data file ({"items": [...]}, each item in eBay's itemSummary form plus
 * its "gtin"). Point the client at it with EbayApiClient.baseUrl = server.url (or -Debay.api.url=...).
 * Run on its own: kotlin ebay.stub.EbayStubServerKt [data file] [port].
 */

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class EbayStubServer(private val dataFile: File, port: Int = 0) {
    private val gson = Gson()
    private val tokens = mutableSetOf<String>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        server.createContext("/identity/v1/oauth2/token") { exchange -> handleToken(exchange) }
        server.createContext("/buy/browse/v1/item_summary/search") { exchange -> handleSearch(exchange) }
    }

    val url: String get() = "http://" + server.address.hostString + ":" + server.address.port + "/"

    fun start(): EbayStubServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handleToken(exchange: HttpExchange) {
        if (exchange.requestMethod != "POST") return reply(exchange, 405, JsonObject())
        val token = UUID.randomUUID().toString()
        synchronized(tokens) { tokens.add(token) }
        reply(exchange, 200, JsonObject().apply {
            addProperty("access_token", token)
            addProperty("expires_in", 7200)
            addProperty("token_type", "Application Access Token")
        })
    }

    private fun handleSearch(exchange: HttpExchange) {
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        if (bearer == null || synchronized(tokens) { bearer !in tokens }) {
            return reply(exchange, 401, JsonObject().apply { addProperty("error", "invalid_token") })
        }
        val query = exchange.requestURI.rawQuery.orEmpty().split("&")
            .map { it.split("=", limit = 2) }
            .firstOrNull { it[0] == "q" }?.getOrNull(1)
            ?.let { URLDecoder.decode(it, "UTF-8") }.orEmpty().trim()
        val items = gson.fromJson(dataFile.readText(), JsonObject::class.java).getAsJsonArray("items")
        val hits = JsonArray()
        items.map { it.asJsonObject }
            .filter { query.isNotEmpty() && (it.get("gtin")?.asString == query || it.get("title").asString.contains(query, true)) }
            .forEach { item -> hits.add(item.deepCopy().apply { remove("gtin") }) }
        reply(exchange, 200, JsonObject().apply {
            addProperty("href", exchange.requestURI.toString())
            addProperty("total", hits.size())
            addProperty("limit", 50)
            addProperty("offset", 0)
            addProperty("next", "")
            if (hits.size() > 0) add("itemSummaries", hits)
        })
    }

    private fun reply(exchange: HttpExchange, code: Int, body: JsonObject) {
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

fun main(args: Array<String>) {
    val server = EbayStubServer(File(args.getOrElse(0) { "stubs/ebay/stub/offers.json" }), args.getOrElse(1) { "0" }.toInt()).start()
    println("eBay stand-in at " + server.url)
}
