// Stand-in for the search-suggestions server (the client config's search_suggestions_url_format,
// a placeholder host in the shipped config). A small local HTTP server that answers
// GET /complete?q=<text> in the suggest format the SDK reads, ["<text>", ["s1", "s2", ...]]: the
// phrases it holds that start with the typed text (case-insensitive), at most `limit` of them.
package stubs.suggestions

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Locale

class SuggestionServer(
    private val phrases: List<String> = DEFAULT_PHRASES,
    private val limit: Int = 8,
) : AutoCloseable {
    private val adapter = Moshi.Builder().build().adapter<List<Any>>(
        Types.newParameterizedType(List::class.java, Any::class.java),
    )
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The value for search_suggestions_url_format: %suggestion% is replaced by the typed text. */
    val urlFormat: String get() = "http://localhost:${server.address.port}/complete?q=%suggestion%"

    fun start(): SuggestionServer {
        server.createContext("/complete") { handle(it) }
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val query = exchange.requestURI.rawQuery.orEmpty().split('&')
            .map { it.split('=', limit = 2) }
            .firstOrNull { it[0] == "q" }
            ?.let { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }
            .orEmpty()
        val typed = query.trim().lowercase(Locale.ROOT)
        val matches = if (typed.isEmpty()) emptyList() else
            phrases.filter { it.lowercase(Locale.ROOT).startsWith(typed) }.take(limit)
        val body = adapter.toJson(listOf(query, matches)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    companion object {
        val DEFAULT_PHRASES = listOf(
            "shoes", "shoes for men", "shoes for women", "shorts", "shirt", "shirts for men",
            "sunglasses", "summer dress", "smart watch", "smartphone", "sneakers", "socks",
            "headphones", "hats", "handbags", "hoodie", "jeans", "jacket", "jewellery",
            "laptop", "lamp", "backpack", "boots", "books", "bike", "camera", "coffee",
            "dress", "desk", "earrings", "flowers", "football", "gift ideas", "guitar",
            "kitchen", "makeup", "mirror", "perfume", "phone case", "pizza", "plants",
            "running shoes", "rugs", "tablet", "toys", "trainers", "umbrella", "watch", "wallet",
        )
    }
}
