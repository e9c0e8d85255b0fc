// Stand-in for the GIF API (Tenor v2 shaped: /v2/featured, /v2/search, /v2/categories,
// /v2/registershare, and the media). A small local HTTP server over a catalog of GIFs that it holds: featured
// lists the featured ones, search matches the query words against titles and tags, categories
// lists one tag per category, and shares are recorded.
package stubs.gifs

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class GifServer : AutoCloseable {
    class Gif(val id: String, val title: String, val tags: List<String>, val featured: Boolean)

    private val gifs = listOf(
        Gif("1001", "happy dance", listOf("happy", "dance", "party"), true),
        Gif("1002", "thumbs up", listOf("yes", "ok", "agree"), true),
        Gif("1003", "sad rain", listOf("sad", "cry"), false),
        Gif("1004", "cat wave", listOf("hello", "cat", "hi"), true),
        Gif("1005", "party popper", listOf("party", "celebrate", "happy"), false),
    )
    private val categories = listOf("happy", "sad", "party", "hello")
    private val mapAdapter = Moshi.Builder().build().adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
    )
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Ids of the GIFs whose share was registered, in order. */
    val shares = mutableListOf<String>()

    /** Base URL to point the GIF client at. */
    val url: String get() = "http://localhost:${server.address.port}/"

    fun start(): GifServer {
        server.createContext("/v2/") { handle(it) }
        // The media URLs the results carry: each GIF's bytes (a GIF header and its id).
        server.createContext("/media/") { exchange ->
            val id = exchange.requestURI.path.removePrefix("/media/").substringBefore(".")
            if (gifs.none { it.id == id }) {
                send(exchange, 404, mapOf("error" to "unknown id"))
            } else {
                val bytes = "GIF89a$id".toByteArray()
                exchange.responseHeaders.add("Content-Type", "image/gif")
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
        }
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        // Only limit, q and id are read: the key parameter that Tenor requires is never checked,
        // and pos is ignored, so each call gives the first page.
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        // Tenor caps limit at 50; here any number is used as given, and a missing or non-numeric
        // value falls back to 20.
        val limit = query["limit"]?.toIntOrNull() ?: 20
        when (exchange.requestURI.path) {
            "/v2/featured" -> send(exchange, 200, results(gifs.filter { it.featured }.take(limit)))
            "/v2/search" -> {
                val words = query["q"].orEmpty().lowercase().split(" ").filter { it.isNotBlank() }
                val found = gifs.filter { gif -> words.any { w -> w in gif.tags || gif.title.contains(w) } }
                send(exchange, 200, results(found.take(limit)))
            }
            "/v2/categories" -> send(exchange, 200, mapOf("tags" to categories.map { tag ->
                mapOf("searchterm" to tag, "path" to "#$tag", "image" to gifUrl(gifs.first { tag in it.tags }, "gif"))
            }))
            "/v2/registershare" -> {
                val id = query["id"]
                if (id == null || gifs.none { it.id == id }) {
                    send(exchange, 404, mapOf("error" to "unknown id"))
                } else {
                    shares.add(id)
                    send(exchange, 200, mapOf("status" to "ok"))
                }
            }
            else -> send(exchange, 404, mapOf("error" to "not found"))
        }
    }

    private fun gifUrl(gif: Gif, format: String) = "${url}media/${gif.id}.$format"

    /**
     * The next token is always empty here, so a client never gets a following page, where Tenor
     * gives a position to fetch the next results.
     */
    private fun results(list: List<Gif>) = mapOf(
        "next" to "",
        "results" to list.map { gif ->
            mapOf(
                "id" to gif.id,
                "title" to gif.title,
                "content_description" to gif.title,
                "created" to 1_700_000_000.0,
                "media_formats" to mapOf(
                    "gif" to mapOf("url" to gifUrl(gif, "gif"), "dims" to listOf(220, 180)),
                    "nanogif" to mapOf("url" to gifUrl(gif, "nano.gif"), "dims" to listOf(90, 74)),
                ),
            )
        },
    )

    private fun send(exchange: HttpExchange, code: Int, body: Map<String, Any?>) {
        val bytes = mapAdapter.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
