// Stand-in for the SDK's tracking server (track.vendor.example): events arrive as HEAD requests
// on the root with the event's fields in the query string. This local HTTP server records each
// event it receives (decoded query parameters) and answers 200; any other method or path gets 404.
package stubs.sync

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections

class TrackServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The events received, in order, each as its query parameters. */
    val events: MutableList<Map<String, String>> = Collections.synchronizedList(mutableListOf())

    /** Base URL to point the SDK's tracking client at. */
    val url: String get() = "http://localhost:${server.address.port}/"

    fun start(): TrackServer {
        server.createContext("/") { handle(it) }
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        if (exchange.requestMethod != "HEAD" || exchange.requestURI.path != "/") {
            exchange.sendResponseHeaders(404, -1)
        } else {
            events.add((exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
                .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") })
            exchange.sendResponseHeaders(200, -1)
        }
        exchange.close()
    }
}
