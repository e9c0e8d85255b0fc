package routing

import android.content.Context
import com.qualeren.keyboard.framework.kbconfig.internal.KeyboardActivationConfig
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * The activation benefits' source for the benefits carousel: the benefits that
 * assets/activation_config.json (a KeyboardActivationConfig) lists, in their order. A missing or
 * empty file gives none.
 */
class Router(private val context: Context) {

    /** Reads the benefits off the main thread. */
    suspend fun suspendingPayload(): List<KeyboardActivationConfig.Benefit> = withContext(Dispatchers.IO) {
        val json = try {
            context.assets.open(CONFIG_FILE).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            null
        }
        val config = json?.let { Moshi.Builder().build().adapter(KeyboardActivationConfig::class.java).fromJson(it) }
        config?.benefits.orEmpty().sortedBy { it.order }
    }

    companion object {
        const val CONFIG_FILE = "activation_config.json"
    }
}
