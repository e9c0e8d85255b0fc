/*
 * Streams a URL into a file as a cold flow of progress fractions, then compares the file's MD5 hex
 * digest with the expected checksum. While bytes arrive, progress peaks at 0.99, and 1 is emitted
 * only after the checksum matches. A mismatch deletes the file and throws.
 */
package app.theme2

import com.qualeren.sdk.MochaSdkException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

internal suspend fun downloadThemeFile(
    source: String,
    file: File,
    expectedChecksum: String,
): Flow<Float> = flow {
    val connection = URL(source).openConnection() as HttpURLConnection
    connection.connectTimeout = 30000
    connection.readTimeout = 30000
    connection.inputStream.use { input ->
        val totalWork = connection.contentLengthLong.toFloat().takeIf { it > 0f } ?: 1_000_000f
        FileOutputStream(file).use { output ->
            var progress = 0f
            val buffer = ByteArray(1024)
            while (true) {
                val n = input.read(buffer)
                if (n <= -1) {
                    connection.disconnect()
                    break
                }
                output.write(buffer, 0, n)
                progress += n
                emit((progress / totalWork).coerceAtMost(1f) * 0.99f)
            }
        }
    }

    val actualChecksum = md5Hex(file)
    if (expectedChecksum != actualChecksum) {
        file.delete()
        throw MochaSdkException(
            "Downloaded theme file checksum ($actualChecksum) " +
                    "does not match expected checksum ($expectedChecksum)"
        )
    }
    emit(1f)
}

/** The file's MD5 digest as lowercase hex, the form of the SDK's theme checksums. */
internal fun md5Hex(file: File): String {
    val digest = java.security.MessageDigest.getInstance("MD5")
    file.inputStream().buffered().use { input ->
        val buffer = ByteArray(8192)
        while (true) {
            val n = input.read(buffer)
            if (n < 0) break
            digest.update(buffer, 0, n)
        }
    }
    // Each of the 16 digest bytes becomes two hex digits, giving 32 characters.
    return digest.digest().joinToString("") { "%02x".format(it) }
}
