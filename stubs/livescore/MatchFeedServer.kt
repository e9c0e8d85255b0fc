// Stand-in for the livescore match feed websocket (match-feed.example). A small local websocket
// server (RFC 6455 handshake and text frames) over the live matches that it holds: LIVENOW answers
// with every live match, SUBSCRIBE with the subscribed match, PING with PONG. The setting
// `-Dlivescore.socket.url` points the client at it.
package stubs.livescore

import com.google.gson.Gson
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class MatchFeedServer(
    private val liveMatches: List<Map<String, Any?>> = LIVE_MATCHES,
) : AutoCloseable {
    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val gson = Gson()

    /** Every text message the clients sent, in order. */
    val received = CopyOnWriteArrayList<String>()

    val url: String get() = "ws://localhost:${server.localPort}/"

    fun start(): MatchFeedServer {
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { runCatching { serve(socket) }; socket.close() }
            }
        }
        return this
    }

    override fun close() = server.close()

    private fun serve(socket: Socket) {
        val input = DataInputStream(socket.getInputStream())
        val out = socket.getOutputStream()
        val headers = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }
            .mapNotNull { line -> line.split(": ", limit = 2).takeIf { it.size == 2 }?.let { it[0].lowercase() to it[1] } }
            .toMap()
        // Only the key header is required. Upgrade, Connection and Sec-WebSocket-Version are not
        // checked, whereas an RFC 6455 server rejects a handshake that lacks them.
        val key = headers["sec-websocket-key"] ?: return
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()),
        )
        out.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
        out.flush()
        while (true) {
            val first = input.read()
            if (first < 0) return
            // The FIN bit is not read and continuation frames (opcode 0) match no branch, so their
            // data is dropped and a fragmented text message is answered from its first piece
            // alone. RFC 6455 joins the fragments first.
            val opcode = first and 0x0f
            var length = (input.read() and 0x7f).toLong()
            if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
            val mask = ByteArray(4).also { input.readFully(it) }
            val payload = ByteArray(length.toInt()).also { input.readFully(it) }
            for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
            when (opcode) {
                0x8 -> { send(out, 0x8, payload); return }
                0x9 -> send(out, 0xA, payload)
                0x1 -> answer(out, String(payload))
            }
        }
    }

    private fun answer(out: OutputStream, text: String) {
        received += text
        @Suppress("UNCHECKED_CAST")
        val request = gson.fromJson(text, Map::class.java) as Map<String, Any?>
        when (request["type"]) {
            "PING" -> sendText(out, mapOf("type" to "PONG"))
            "LIVENOW" -> liveMatches.forEach { sendText(out, it + ("type" to "LIVENOW")) }
            "SUBSCRIBE" -> {
                val id = (request["match_id"] as? Number)?.toInt()
                liveMatches.filter { (it["match_id"] as? Number)?.toInt() == id }
                    .forEach { sendText(out, it + ("type" to "MATCH_UPDATE")) }
            }
        }
    }

    private fun sendText(out: OutputStream, message: Map<String, Any?>) = send(out, 0x1, gson.toJson(message).toByteArray())

    @Synchronized
    private fun send(out: OutputStream, opcode: Int, payload: ByteArray) {
        out.write(0x80 or opcode)
        when {
            // Only the 7-bit and 16-bit length forms are written. A payload of 65536 bytes or more
            // gets a truncated length, where RFC 6455 uses the 127 form with a 64-bit length.
            payload.size < 126 -> out.write(payload.size)
            else -> { out.write(126); out.write(payload.size shr 8); out.write(payload.size and 0xff) }
        }
        out.write(payload)
        out.flush()
    }

    private fun readLine(input: DataInputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    companion object {
        val LIVE_MATCHES = listOf(
            mapOf("match_id" to 9001, "status" to "IN PLAY", "timer" to "37", "home_score" to 1, "away_score" to 0),
            mapOf("match_id" to 9002, "status" to "HALF TIME", "timer" to "45", "home_score" to 2, "away_score" to 2),
        )
    }
}
