package prefs

import android.content.Context
import android.content.SharedPreferences

/** Names of the app's preference files. */
object PreferencesNames {
    /** The app's own preferences, which CalsaraApplication fills once from the old default ones. */
    const val APP = "mocha_preferences"

    /** The name of Android's default preferences file, where older versions kept their settings. */
    @JvmStatic
    fun defaultName(context: Context): String = context.packageName + "_preferences"

    @JvmStatic
    fun app(context: Context): SharedPreferences = context.getSharedPreferences(APP, Context.MODE_PRIVATE)
}
