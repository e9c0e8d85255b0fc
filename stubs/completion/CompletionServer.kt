// Stand-in for the AI completion server (completion.example, OpenAI-shaped responses). A small local
// HTTP server: each answer is worked out from the request it gets (fix-up of the text, word-by-word
// translation from a small table, or a chat reply built from the prompt), with token usage counted.
package stubs.completion

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class CompletionServer(private val sessionLimit: Int = Int.MAX_VALUE) : AutoCloseable {
    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
    )
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var served = 0

    /** Base URL to point the client at (the `jalbedor.completion.url` setting). */
    val url: String get() = "http://localhost:${server.address.port}/"

    fun start(): CompletionServer {
        server.createContext("/prompt/") { handle(it) }
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val parts = exchange.requestURI.path.removePrefix("/prompt/").split("/")
        val type = parts.getOrNull(0).orEmpty()
        val request = runCatching { mapAdapter.fromJson(exchange.requestBody.readBytes().decodeToString()) }.getOrNull()
        val prompt = request?.get("prompt") as? String
        @Suppress("UNCHECKED_CAST")
        val lang = (request?.get("params") as? Map<String, Any?>)?.get("translate_to_lang") as? String
        when {
            exchange.requestMethod != "POST" -> error(exchange, 405, "method not allowed")
            prompt.isNullOrBlank() -> error(exchange, 400, "prompt is required")
            served >= sessionLimit -> error(exchange, 429, "session limit reached")
            type == "translate" && lang == null -> error(exchange, 400, "translate_to_lang is required")
            else -> {
                served++
                val text = when (type) {
                    "fixit", "fix" -> fix(prompt)
                    "translate" -> translate(prompt, lang!!)
                    else -> reply(prompt, request["recompose"] == true)
                }
                val promptTokens = words(prompt)
                val completionTokens = words(text)
                val body = mapOf(
                    "result" to mapOf(
                        "choices" to listOf(mapOf("text" to text, "index" to 0)),
                        "usage" to mapOf(
                            "prompt_tokens" to promptTokens,
                            "completion_tokens" to completionTokens,
                            "total_tokens" to promptTokens + completionTokens,
                        ),
                    ),
                )
                send(exchange, 200, mapAdapter.toJson(body))
            }
        }
    }

    private fun error(exchange: HttpExchange, code: Int, message: String) =
        send(exchange, code, mapAdapter.toJson(mapOf("error" to mapOf("message" to message))))

    private fun send(exchange: HttpExchange, code: Int, json: String) {
        val bytes = json.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun words(text: String) = text.split(Regex("\\s+")).count { it.isNotEmpty() }

    /** Collapses spaces, capitalises sentences and a lone "i", ends with a full stop. */
    internal fun fix(text: String): String {
        var out = text.trim().replace(Regex("\\s+"), " ").replace(Regex("\\s+([,.!?])"), "$1")
        out = out.replace(Regex("(?<=^|\\s)i(?=\\s|$|[,.!?'])"), "I")
        out = Regex("(^|[.!?]\\s+)([a-z])").replace(out) { it.groupValues[1] + it.groupValues[2].uppercase() }
        return if (out.last() in ".!?") out else "$out."
    }

    internal fun translate(text: String, lang: String): String {
        val table = TABLES[lang.lowercase().take(2)] ?: return text
        return text.split(" ").joinToString(" ") { word ->
            val core = word.trimEnd(',', '.', '!', '?')
            val found = table[core.lowercase()] ?: return@joinToString word
            val cased = if (core.firstOrNull()?.isUpperCase() == true) found.replaceFirstChar { it.uppercase() } else found
            cased + word.removePrefix(core)
        }
    }

    internal fun reply(prompt: String, recompose: Boolean): String {
        val sentence = fix(prompt)
        return if (recompose) "Put another way: $sentence" else "You asked: \"$sentence\" Here is a reply about ${prompt.trim().split(Regex("\\s+")).maxByOrNull { it.length }}."
    }

    private companion object {
        val TABLES = mapOf(
            "es" to mapOf("hello" to "hola", "world" to "mundo", "thanks" to "gracias", "yes" to "sí", "no" to "no",
                "good" to "bueno", "morning" to "mañana", "friend" to "amigo", "the" to "el", "cat" to "gato", "dog" to "perro"),
            "fr" to mapOf("hello" to "bonjour", "world" to "monde", "thanks" to "merci", "yes" to "oui", "no" to "non",
                "good" to "bon", "friend" to "ami", "the" to "le", "cat" to "chat", "dog" to "chien"),
            "de" to mapOf("hello" to "hallo", "world" to "Welt", "thanks" to "danke", "yes" to "ja", "no" to "nein",
                "good" to "gut", "friend" to "Freund", "the" to "der", "cat" to "Katze", "dog" to "Hund"),
        )
    }
}
