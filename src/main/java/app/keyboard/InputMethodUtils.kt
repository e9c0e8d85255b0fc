package app.keyboard

import android.content.Context
import app.telemetry.helpers.SdkUtils

/** The system's input-method settings as the activation screens read them. */
object InputMethodUtils {
    /** The id of the keyboard now chosen, or null when none is set. */
    @JvmStatic
    fun currentInputMethod(context: Context): String? = SdkUtils.getDefaultInputMethodId(context)
}
