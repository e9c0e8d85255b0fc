// Stand-in for the wallpaper image host (the placeholder `*.example` cdn that the SDK's synced
// wallpaper vibes name in their thumbnail and creative urls). A small local HTTP server over the
// wallpapers that it holds, each a solid colour: GET /wallpapers/<id>.png serves the full image,
// GET /wallpapers/<id>-thumb.png its thumbnail; `vibes()` gives the SDK vibe rows (uid, name,
// thumbnail, creatives json) that point at it. An unknown id is a 404.
package stubs.wallpapers

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO

class WallpaperServer : AutoCloseable {
    /** A served wallpaper: its name and colour (0xRRGGBB). */
    class Wallpaper(val id: String, val name: String, val colour: Int)

    /** A wallpaper as the SDK's vibes table holds it. */
    class VibeRow(val uid: String, val name: String, val thumbnail: String, val creatives: String)

    val wallpapers = listOf(
        Wallpaper("dusk", "Dusk", 0x3F51B5),
        Wallpaper("sand", "Sand", 0xE0C080),
        Wallpaper("moss", "Moss", 0x4E7D3A),
    )
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Paths served, in order. */
    val requests = mutableListOf<String>()

    val url: String get() = "http://localhost:${server.address.port}/"

    fun start(): WallpaperServer {
        server.createContext("/wallpapers/") { handle(it) }
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    fun vibes(): List<VibeRow> = wallpapers.map { w ->
        val full = "${url}wallpapers/${w.id}.png"
        VibeRow(w.id, w.name, "${url}wallpapers/${w.id}-thumb.png",
            """[{"url":"$full","type":"image/png","width":$WIDTH,"height":$HEIGHT}]""")
    }

    /** The PNG of a solid colour. */
    fun png(colour: Int, width: Int, height: Int): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, colour)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun handle(exchange: HttpExchange) {
        val name = exchange.requestURI.path.removePrefix("/wallpapers/").removeSuffix(".png")
        synchronized(requests) { requests.add(exchange.requestURI.path) }
        val thumb = name.endsWith("-thumb")
        val wallpaper = wallpapers.firstOrNull { it.id == name.removeSuffix("-thumb") }
        val body = wallpaper?.let { if (thumb) png(it.colour, WIDTH / 4, HEIGHT / 4) else png(it.colour, WIDTH, HEIGHT) }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1)
        } else {
            exchange.responseHeaders.add("Content-Type", "image/png")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        exchange.close()
    }

    companion object {
        const val WIDTH = 36
        const val HEIGHT = 64
    }
}
