// Stand-in for the livescore REST server (livescore.example). A small local HTTP server serving the
// competitions and fixtures that it holds: `teams/AUTO/fixtures` picks the team from the
// X-App-Bundle-Identifier header, `teams/<id>/fixtures` takes the id. The setting
// `-Dlivescore.url` points the client at it.
package stubs.livescore

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class LiveScoreServer(
    private val competitions: List<Map<String, Any?>> = COMPETITIONS,
    private val fixtures: List<Map<String, Any?>> = FIXTURES,
    private val teamOfBundle: Map<String, Int> = mapOf("com.calsara.keyboard" to 10),
) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val gson = Gson()

    val url: String get() = "http://localhost:${server.address.port}/"

    fun start(): LiveScoreServer {
        server.createContext("/") { handle(it) }
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val parts = exchange.requestURI.path.trim('/').split("/")
        val (code, body) = when {
            parts == listOf("competitions") -> 200 to mapOf("competitions" to competitions)
            parts.size == 3 && parts[0] == "teams" && parts[2] == "fixtures" -> {
                val team = if (parts[1] == "AUTO") {
                    exchange.requestHeaders.getFirst("X-App-Bundle-Identifier")?.let { teamOfBundle[it] }
                } else {
                    parts[1].toIntOrNull()
                }
                if (team == null) 404 to mapOf("error" to "unknown team")
                else 200 to mapOf("fixtures" to fixtures.filter { it.teamIds().contains(team) })
            }
            else -> 404 to mapOf("error" to "not found")
        }
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.teamIds() =
        listOf("home_team", "away_team").mapNotNull { ((this[it] as? Map<String, Any?>)?.get("id") as? Number)?.toInt() }

    companion object {
        val COMPETITIONS = listOf(
            mapOf("id" to 1, "name" to "Premier League", "country" to "England", "season" to "2026/2027",
                "is_cup" to false, "date_start" to "2026-08-15", "date_end" to "2027-05-23"),
            mapOf("id" to 2, "name" to "FA Cup", "country" to "England", "season" to "2026/2027",
                "is_cup" to true, "date_start" to "2026-11-01", "date_end" to "2027-05-15"),
        )
        val FIXTURES = listOf(
            mapOf("competition_id" to 1, "id" to 501, "type" to "league", "live_id" to 9001, "date" to "2026-12-19",
                "time" to "15:00", "status" to "NOT STARTED", "venue" to "North Park",
                "home_team" to mapOf("id" to 10, "name" to "Calsara FC"), "away_team" to mapOf("id" to 11, "name" to "Rovers"),
                "stage" to mapOf("id" to 1, "name" to "Regular season")),
            mapOf("competition_id" to 2, "id" to 502, "type" to "cup", "date" to "2027-01-09", "time" to "17:30",
                "status" to "NOT STARTED", "home_team" to mapOf("id" to 12, "name" to "United"),
                "away_team" to mapOf("id" to 10, "name" to "Calsara FC"),
                "agg" to mapOf("leg" to 1, "legs" to listOf(1, 2), "winner" to null)),
            mapOf("competition_id" to 1, "id" to 503, "date" to "2026-12-20", "home_team" to mapOf("id" to 13, "name" to "City"),
                "away_team" to mapOf("id" to 14, "name" to "Town")),
        )
    }
}
