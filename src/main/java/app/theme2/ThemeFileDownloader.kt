package app.theme2

import app.adapter.DownloadSource
import app.util.Checksums
import com.qualeren.sdk.MochaSdkException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

internal suspend fun downloadThemeFile(
    source: DownloadSource,
    file: File,
    expectedChecksum: String,
): Flow<Float> = flow {
    val holder = source.holder
    val connection = URL(holder.url).openConnection() as HttpURLConnection
    connection.connectTimeout = 30000
    connection.readTimeout = 30000
    holder.urlConnection = connection
    connection.inputStream.use { input ->
        val totalWork = input.available().toFloat().takeIf { it > 0f } ?: 1_000_000f
        FileOutputStream(file).use { output ->
            var progress = 0f
            val buffer = ByteArray(1024)
            while (true) {
                val n = input.read(buffer)
                if (n <= -1) {
                    holder.urlConnection.disconnect()
                    break
                }
                output.write(buffer, 0, n)
                progress += n
                // Scaled to 0.99 so that 1f is emitted only after the checksum passes.
                emit(progress / totalWork * 0.99f)
            }
        }
    }

    val actualChecksum = Checksums.checksumOf(file.inputStream().buffered())
    // On a mismatch the file is deleted and the flow ends with an exception, never reaching 1f.
    if (expectedChecksum != actualChecksum) {
        file.delete()
        throw MochaSdkException(
            "Downloaded theme file checksum ($actualChecksum) " +
                    "does not match expected checksum ($expectedChecksum)"
        )
    }
    emit(1f)
}
