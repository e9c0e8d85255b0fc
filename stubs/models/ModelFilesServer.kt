// Stand-in for the ML SDK's model file host (the placeholder https://assets.models.example/ that the
// setting -Dmocha.models.url replaces). A small local HTTP server that serves the next-word
// prediction model the way the SDK's installers ask for it: GET models/en/nwp/versions-1.txt gives the
// published version, GET models/en/nwp/nwp-<version>.zip the archive that ArchiveExtractor unpacks:
// tokenizer_nwp_mobile.json (word to token id, "<OOV>" first) and tflite_model_nwp.tflite in the
// format of the TF Lite stand-in (lines "<context id> <next id> <score>"). The model is built here
// from the sentences it holds: each score is how often the next word follows the context word among
// all words that follow it. Anything else is a 404.
package stubs.models

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ModelFilesServer(
    private val sentences: List<String> = listOf(
        "I am going to the park",
        "we are going to the beach tomorrow",
        "are you going to the party tonight",
        "I want to go home",
        "I need to go to work",
        "see you at the park",
        "thank you so much",
        "I am so happy",
    ),
    /** The published model version (the versions file's whole body). */
    val version: String = "1",
) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Paths served, in order. */
    val requests = mutableListOf<String>()

    /** Base URL to point the SDK's model downloads at (-Dmocha.models.url). */
    val url: String get() = "http://localhost:${server.address.port}/"

    fun start(): ModelFilesServer {
        server.createContext("/models/") { handle(it) }
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    private fun words(sentence: String) =
        sentence.lowercase(Locale.ROOT).split(Regex("[^a-z0-9]+")).filter { it.isNotEmpty() }

    /** Word to token id: "<OOV>" is 1, then the words by how often they occur (first seen first on a tie). */
    fun vocabulary(): Map<String, Int> {
        val counts = LinkedHashMap<String, Int>()
        sentences.flatMap { words(it) }.forEach { counts[it] = (counts[it] ?: 0) + 1 }
        val ordered = counts.entries.sortedByDescending { it.value }.map { it.key }
        return linkedMapOf("<OOV>" to 1) + ordered.mapIndexed { i, word -> word to i + 2 }
    }

    /** The model file: for each context word, each word that followed it with its share of what followed. */
    fun model(): String {
        val ids = vocabulary()
        val pairs = LinkedHashMap<Int, LinkedHashMap<Int, Int>>()
        for (sentence in sentences) {
            words(sentence).zipWithNext().forEach { (context, next) ->
                val followers = pairs.getOrPut(ids.getValue(context)) { LinkedHashMap() }
                followers[ids.getValue(next)] = (followers[ids.getValue(next)] ?: 0) + 1
            }
        }
        return buildString {
            append("# next-word model: context id, next id, P(next | context)\n")
            for ((context, followers) in pairs) {
                val total = followers.values.sum().toDouble()
                for ((next, count) in followers) {
                    append(context).append(' ').append(next).append(' ')
                        .append(String.format(Locale.ROOT, "%.4f", count / total)).append('\n')
                }
            }
        }
    }

    private fun archive(): ByteArray {
        val tokenizer = vocabulary().entries.joinToString(",", "{", "}") { "\"${it.key}\":${it.value}" }
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            for ((name, text) in listOf("tokenizer_nwp_mobile.json" to tokenizer, "tflite_model_nwp.tflite" to model())) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        synchronized(requests) { requests.add(path) }
        val body = when (path) {
            "/models/en/nwp/versions-1.txt" -> version.toByteArray()
            "/models/en/nwp/nwp-$version.zip" -> archive()
            else -> null
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1)
        } else {
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        exchange.close()
    }
}
