// Stand-in for the SDK's data server (data.vendor.example/data/: refs/{ref}, objects/{id} and the
// data files they point at). A small local HTTP server over the data sets that it holds (brand
// keywords, product keywords, quick links, filter words...). Each data set is a chain of versions;
// a version's key is the SHA-1 of its records, refs/{set}[/head|/control] gives the newest version
// (with the previous key), objects/{key} gives any version, and files/{key}.json serves its records.
// next_hash/{from}/{to}?maxRecords=N serves the diff between two stored versions of a set, one page
// at a time: {"next_hash": <version reached>, "records": [...]}, each record with diffOperation
// "delete" (a record of the older version that is gone or changed) or "insert" (one that is new or
// changed), matched by uid. A page steps through the versions after {from} up to {to} and stops
// once it holds maxRecords records (at least one version step per page).
package stubs.sync

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest

class DataServer : AutoCloseable {
    class Version(val key: String, val previous: String?, val created: Long, val json: String)

    private val moshi = Moshi.Builder().build()
    private val anyAdapter = moshi.adapter<Any>(Any::class.java)
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
    )
    private val sets = LinkedHashMap<String, MutableList<Version>>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        // The SDK's names of the data sets (CampaignType: brandkeywords, quicklinks...). Each diff
        // set starts from an empty version (the same key for every set), which the served client
        // config names as the sync's start_ref, so a first run diffs the records in.
        val empty = listOf("brandkeywords", "productkeywords", "filterwords").map { publish(it, emptyList()) }.first()
        publish("config", listOf(mapOf("client_name" to "data-server", "sync_config" to mapOf("start_ref" to empty, "data_version" to "1"))))
        publish("brandkeywords", listOf(
            mapOf("uid" to "bk1", "brand_uid" to "b1", "keyword" to "shoes", "diffOperation" to "add"),
            mapOf("uid" to "bk2", "brand_uid" to "b2", "keyword" to "pizza", "diffOperation" to "add"),
        ))
        publish("productkeywords", listOf(
            mapOf("uid" to "pk1", "product_uid" to "p1", "keyword" to "headphones", "diffOperation" to "add"),
        ))
        publish("quicklinks", listOf(
            mapOf("uid" to "q1", "title" to "News", "link" to "https://news.example/", "m" to 1.0),
            mapOf("uid" to "q2", "title" to "Maps", "link" to "https://maps.example/", "androidPackageName" to "com.example.maps",
                "fallbackUrl" to "https://maps.example/", "m" to 0.5),
        ))
        publish("filterwords", listOf(mapOf("uid" to "fw1", "words" to listOf("badword", "worseword"), "diffOperation" to "add")))
    }

    /** Base URL to point the SDK's data client at (the part before refs/ and objects/). */
    val url: String get() = "http://localhost:${server.address.port}/data/"

    /** Adds a new version of a data set and returns its key. */
    @Synchronized
    fun publish(set: String, records: List<Any?>): String {
        val json = anyAdapter.toJson(records)
        val key = MessageDigest.getInstance("SHA-1").digest(json.toByteArray()).joinToString("") { "%02x".format(it) }
        val versions = sets.getOrPut(set) { mutableListOf() }
        if (versions.lastOrNull()?.key != key) {
            versions.add(Version(key, versions.lastOrNull()?.key, System.currentTimeMillis(), json))
        }
        return key
    }

    fun start(): DataServer {
        server.createContext("/data/") { handle(it) }
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/data/")
        when {
            path.startsWith("refs/") -> {
                val set = path.removePrefix("refs/").substringBefore('/')
                val head = sets[set]?.lastOrNull()
                if (head == null) send(exchange, 404, "{\"error\":\"unknown ref\"}")
                else send(exchange, 200, mapAdapter.toJson(mapOf("previous" to head.previous, "key" to head.key,
                    "updated" to head.created, "created" to (sets[set]?.first()?.created ?: head.created), "url" to fileUrl(head))))
            }
            path.startsWith("objects/") -> {
                val version = find(path.removePrefix("objects/"))
                if (version == null) send(exchange, 404, "{\"error\":\"unknown object\"}")
                else send(exchange, 200, mapAdapter.toJson(mapOf("key" to version.key, "created" to version.created, "url" to fileUrl(version))))
            }
            path.startsWith("files/") -> {
                val version = find(path.removePrefix("files/").removeSuffix(".json"))
                if (version == null) send(exchange, 404, "{\"error\":\"unknown file\"}") else send(exchange, 200, version.json)
            }
            path.startsWith("next_hash/") -> {
                val (from, to) = path.removePrefix("next_hash/").split('/').let { (it.getOrNull(0) ?: "") to (it.getOrNull(1) ?: "") }
                val max = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("maxRecords=") }
                    ?.substringAfter('=')?.toIntOrNull() ?: Int.MAX_VALUE
                val page = diffPage(from, to, max)
                if (page == null) send(exchange, 404, "{\"error\":\"unknown diff\"}") else send(exchange, 200, mapAdapter.toJson(page))
            }
            else -> send(exchange, 404, "{\"error\":\"not found\"}")
        }
    }

    /** One page of the diff from version [from] towards version [to] of the same set, or null. */
    private fun diffPage(from: String, to: String, max: Int): Map<String, Any?>? {
        val versions = sets.values.firstOrNull { list -> list.any { it.key == from } && list.any { it.key == to } } ?: return null
        val start = versions.indexOfFirst { it.key == from }
        val end = versions.indexOfFirst { it.key == to }
        if (end < start) return null
        // The page holds the net diff from [from] to the version reached, so a record changed twice
        // is sent once (the syncs apply a page's deletes before its inserts).
        var records = emptyList<Map<String, Any?>>()
        var reached = start
        while (reached < end && (reached == start || records.size < max)) {
            reached++
            records = diff(records(versions[start]), records(versions[reached]))
        }
        return mapOf("next_hash" to versions[reached].key, "records" to records)
    }

    @Suppress("UNCHECKED_CAST")
    private fun records(version: Version): List<Map<String, Any?>> =
        (anyAdapter.fromJson(version.json) as List<Any?>).filterIsInstance<Map<String, Any?>>()

    /** Records that go from [old] to [new]: deletes of the gone or changed ones, inserts of the new or changed ones. */
    private fun diff(old: List<Map<String, Any?>>, new: List<Map<String, Any?>>): List<Map<String, Any?>> {
        fun content(record: Map<String, Any?>) = record - "diffOperation"
        val oldByUid = old.associateBy { it["uid"] }
        val newByUid = new.associateBy { it["uid"] }
        val deletes = old.filter { newByUid[it["uid"]]?.let(::content) != content(it) }
        val inserts = new.filter { oldByUid[it["uid"]]?.let(::content) != content(it) }
        return deletes.map { content(it) + ("diffOperation" to "delete") } + inserts.map { content(it) + ("diffOperation" to "insert") }
    }

    private fun find(key: String) = sets.values.asSequence().flatten().firstOrNull { it.key == key }

    private fun fileUrl(version: Version) = "${url}files/${version.key}.json"

    private fun send(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
