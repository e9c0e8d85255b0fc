package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The SDK's broadcast receivers, merged into one class by kind. Kind 5 follows the keyboard's
 * night mode ("com.qualeren.sdk.search.UI_MODE_NIGHT", STATE = the uiMode night bits) for the
 * search UI.
 */
class ActionReceiver(private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            5 -> if (intent.action == NIGHT_MODE_ACTION) {
                nightModeState = intent.getIntExtra("STATE", nightModeState)
            }
        }
    }

    companion object {
        const val NIGHT_MODE_ACTION = "com.qualeren.sdk.search.UI_MODE_NIGHT"

        /** The last night-mode bits the keyboard broadcast (0 until one arrives). */
        @JvmStatic
        @Volatile
        var nightModeState: Int = 0
    }
}
