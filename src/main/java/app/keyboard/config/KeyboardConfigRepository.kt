package app.keyboard.config

import android.content.Context
import com.qualeren.keyboard.framework.kbconfig.KeyboardConfig
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

/**
 * The keyboard's configuration as the app ships it: the keyboard settings
 * (assets/keyboard_config.json) and the toolbar's buttons in their order
 * (assets/keyboard_toolbar_buttons.json). A missing file gives the defaults (no buttons).
 */
class KeyboardConfigRepository(
    private val context: Context,
    private val moshi: Moshi = Moshi.Builder().build(),
) {
    val config: KeyboardConfig by lazy {
        readAsset(CONFIG_FILE)?.let { moshi.adapter(KeyboardConfig::class.java).fromJson(it) } ?: KeyboardConfig()
    }

    val toolbarButtons: List<KeyboardToolbarButton> by lazy {
        val type = Types.newParameterizedType(List::class.java, KeyboardToolbarButton::class.java)
        val buttons = readAsset(BUTTONS_FILE)?.let { moshi.adapter<List<KeyboardToolbarButton>>(type).fromJson(it) }
        buttons.orEmpty().sortedBy { it.order }
    }

    private fun readAsset(name: String): String? =
        try {
            context.assets.open(name).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            null
        }

    companion object {
        const val CONFIG_FILE = "keyboard_config.json"
        const val BUTTONS_FILE = "keyboard_toolbar_buttons.json"
    }
}
