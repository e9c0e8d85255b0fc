// Stand-in for the theme archive host (the placeholder `*.example` server that the SDK's keyboard
// theme urls name). A small local HTTP server over the themes that it holds: GET /themes/<id>.zip
// serves the theme's archive (KBThemes.json with its colours, as the theme importer reads it),
// GET /themes/<id>.png its icon/preview; `theme(id)` gives the SDK theme entry (urls, md5 checksum)
// that points at it. An unknown id is a 404.
package stubs.themes

import com.qualeren.sdk.KeyboardTheme
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ThemeArchiveServer : AutoCloseable {
    /** A served theme: its name and the archive's colours (KBThemes.json keys to "#RRGGBB"). */
    class Theme(val id: String, val name: String, val order: Int, val colours: Map<String, String>)

    private val themes = listOf(
        Theme("ocean", "Ocean", 1, mapOf(
            "kb7_keyborders_bg_color" to "#1565C0", "kb8_keyborders_text_color" to "#FFFFFF",
            "kb3_toolbar_bg_color" to "#0D47A1", "kb1_toolbar_items_color" to "#E3F2FD",
            "kb4_main_elements_color" to "#FFB300", "kb19_keyboard_text_color" to "#E3F2FD",
            "kb15_keyboard_background_color" to "#0B3D91")),
        Theme("forest", "Forest", 2, mapOf(
            "kb7_keyborders_bg_color" to "#2E7D32", "kb8_keyborders_text_color" to "#F1F8E9",
            "kb3_toolbar_bg_color" to "#1B5E20", "kb1_toolbar_items_color" to "#C8E6C9",
            "kb4_main_elements_color" to "#FF7043", "kb19_keyboard_text_color" to "#C8E6C9",
            "kb15_keyboard_background_color" to "#1B4D20")),
    )
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Ids of the archives served, in order. */
    val downloads = mutableListOf<String>()

    val url: String get() = "http://localhost:${server.address.port}/"

    fun start(): ThemeArchiveServer {
        server.createContext("/themes/") { handle(it) }
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    /** The SDK's entry for a served theme (version "4", the archive's md5), or null. */
    fun theme(id: String): KeyboardTheme? = themes.firstOrNull { it.id == id }?.let { t ->
        val icon = "${url}themes/${t.id}.png"
        KeyboardTheme(t.id, t.order, 0L, t.name, "4", md5(archive(t)), KeyboardTheme.Urls(icon, icon, icon, "${url}themes/${t.id}.zip"))
    }

    fun allThemes(): List<KeyboardTheme> = themes.mapNotNull { theme(it.id) }

    private fun archive(theme: Theme): ByteArray {
        val json = (theme.colours + ("id" to theme.id)).entries.joinToString(",", "[{\"order\":${theme.order},", "}]") { "\"${it.key}\":\"${it.value}\"" }
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            // A fixed entry time: each serving of an archive has the same bytes, so its md5 holds.
            zip.putNextEntry(ZipEntry("KBThemes.json").apply { time = 0L })
            zip.write(json.toByteArray())
            zip.closeEntry()
        }
        return out.toByteArray()
    }

    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun handle(exchange: HttpExchange) {
        val name = exchange.requestURI.path.removePrefix("/themes/")
        val theme = themes.firstOrNull { it.id == name.substringBeforeLast('.') }
        val body = when {
            theme == null -> null
            name.endsWith(".zip") -> archive(theme).also { downloads.add(theme.id) }
            // a 1x1 PNG for the icon and preview images
            name.endsWith(".png") -> java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=")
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
