package startup

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodManager

/**
 * Whether the program's keyboard is activated: enabled in the system's input methods and chosen as
 * the current one. AppHelpers.initializeApp sets it up with the application context.
 */
class ActivationConfig private constructor(private val context: Context) {

    fun isKeyboardEnabled(): Boolean {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.enabledInputMethodList.any { it.packageName == context.packageName }
    }

    fun isKeyboardSelected(): Boolean {
        val current = Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
            ?: return false
        return ComponentName.unflattenFromString(current)?.packageName == context.packageName
    }

    fun isActivated(): Boolean = isKeyboardEnabled() && isKeyboardSelected()

    /** Whether the activation flow was finished: its last step stores "activation_completed". */
    fun hasCompleted(): Boolean =
        context.getSharedPreferences("onBoardingFinished", Context.MODE_PRIVATE).getBoolean("activation_completed", false)

    companion object {
        /** The activation flow's screen; it leads through adding and choosing the keyboard. */
        const val ACTIVATION_ACTIVITY = "com.qualeren.keyboard.framework.activation.internal.ActivationActivity"

        @Volatile
        private var instance: ActivationConfig? = null

        @JvmStatic
        fun init(context: Context) {
            instance = ActivationConfig(context.applicationContext)
        }

        @JvmStatic
        fun get(): ActivationConfig = getInstance()

        @JvmStatic
        fun getInstance(): ActivationConfig =
            instance ?: throw IllegalStateException("ActivationConfig is used before AppHelpers.initializeApp")

        /** Starts the activation flow in a new task. */
        @JvmStatic
        fun onActivationRequired() {
            val context = getInstance().context
            context.startActivity(
                Intent().setClassName(context, ACTIVATION_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
