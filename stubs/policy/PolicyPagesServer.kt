// Stand-in for the legal pages' host (the privacy policy, the terms of service and the trust
// center). A small local HTTP server over the pages' texts that it holds: GET answers a page, HEAD
// only its headers; each page carries an ETag made from its text, and a request whose
// If-None-Match names the current ETag is answered 304. [update] changes a page's text (and so its
// ETag), as a published change of the policy does.
package stubs.policy

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest

class PolicyPagesServer : AutoCloseable {
    private val pages = linkedMapOf(
        "privacy-policy-keyboards" to "<html><body><h1>Privacy Policy</h1><p>What the keyboard collects and why.</p></body></html>",
        "terms-of-service" to "<html><body><h1>Terms of Service</h1><p>The terms of using the keyboard.</p></body></html>",
        "trust-center" to "<html><body><h1>Trust Center</h1><p>Our policies in one place.</p></body></html>",
    )
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Paths of the requests served, as "METHOD /path", in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** Base URL to point the policy check at (the setting `policy.pages.url`). */
    val url: String get() = "http://localhost:${server.address.port}/"

    fun start(): PolicyPagesServer {
        server.createContext("/") { handle(it) }
        server.start()
        return this
    }

    /** Publishes a new text of [page] (its ETag changes with it). */
    @Synchronized
    fun update(page: String, text: String) {
        require(page in pages) { "unknown page $page" }
        pages[page] = text
    }

    /** The current ETag of [page]. */
    @Synchronized
    fun etag(page: String): String = etagOf(pages.getValue(page))

    override fun close() = server.stop(0)

    private fun etagOf(text: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
        return "\"" + digest.take(8).joinToString("") { "%02x".format(it) } + "\""
    }

    private fun handle(exchange: HttpExchange) {
        requests += "${exchange.requestMethod} ${exchange.requestURI.path}"
        val text = synchronized(this) { pages[exchange.requestURI.path.removePrefix("/")] }
        exchange.use {
            if (text == null) {
                exchange.sendResponseHeaders(404, -1)
                return
            }
            val etag = etagOf(text)
            exchange.responseHeaders.add("ETag", etag)
            exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            val bytes = text.toByteArray()
            when {
                exchange.requestHeaders.getFirst("If-None-Match") == etag -> exchange.sendResponseHeaders(304, -1)
                exchange.requestMethod == "HEAD" -> {
                    exchange.responseHeaders.add("Content-Length", bytes.size.toString())
                    exchange.sendResponseHeaders(200, -1)
                }
                exchange.requestMethod == "GET" -> {
                    exchange.sendResponseHeaders(200, bytes.size.toLong())
                    exchange.responseBody.write(bytes)
                }
                else -> exchange.sendResponseHeaders(405, -1)
            }
        }
    }
}
