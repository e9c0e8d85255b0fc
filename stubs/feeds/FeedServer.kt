// Stand-in for the social hub feed server (feeds.example). A small local HTTP server serving the
// feed items that it holds, filtered by the path's include/<types> or exclude/<types> part, with a
// Cache-Control header of choice.
package stubs.feeds

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class FeedServer(
    private val items: List<Map<String, Any?>> = DEFAULT_ITEMS,
    var cacheControl: String? = "public, max-age=600",
) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    var requests = 0
        private set
    var failing = false

    /** The server's root, for the app's feed URL setting (mivilor.feed.url). */
    val root get() = "http://localhost:${server.address.port}/"

    /** Base URL of the feed for [filter] ("all", "include/twitter,youtube"...) and [campaignId]. */
    fun url(filter: String = "all", campaignId: String = "campaign") =
        "http://localhost:${server.address.port}/$filter/$campaignId/"

    fun start(): FeedServer {
        server.createContext("/") { exchange ->
            requests++
            val parts = exchange.requestURI.path.trim('/').split("/")
            // Types come as the feed's names ("twitter") or as the app's query codes ("t").
            val types = parts.getOrNull(1)?.split(",")?.map { CODES[it] ?: it }?.toSet().orEmpty()
            val served = when (parts.firstOrNull()) {
                "include" -> items.filter { it["type"] in types }
                "exclude" -> items.filter { it["type"] !in types }
                else -> items
            }
            val body = (if (failing) "{\"error\":\"unavailable\"}" else Gson().toJson(served)).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            cacheControl?.let { exchange.responseHeaders.add("Cache-Control", it) }
            exchange.sendResponseHeaders(if (failing) 503 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    companion object {
        /** The query codes of FilterParams.filterTypesToQuery. */
        val CODES = mapOf("v" to "youtube", "tw" to "twitch", "t" to "twitter", "f" to "facebook", "i" to "instagram",
            "r" to "rss", "k" to "tiktok")

        val DEFAULT_ITEMS = listOf(
            mapOf("type" to "twitter", "created" to "2026-12-16T09:30:00.000+0000", "text" to "Match day!", "url" to "https://twitter.example/post/1"),
            mapOf("type" to "youtube", "created" to "2026-12-10T12:00:00.000+0000", "url" to "https://youtube.example/v/abc",
                "id" to "abc", "title" to "Goals &amp; highlights", "thumbnails" to listOf(mapOf("url" to "https://img.example/abc.jpg"))),
            mapOf("type" to "twitch", "created" to "2026-11-01T20:00:00.000+0000", "text" to "Live now", "url" to "https://twitch.example/live",
                "image_url" to "https://img.example/live.jpg"),
        )
    }
}
