/*
 * Builds the overlay from the checked keyboard languages and hands it to the caller's
 * showFullScreenView. The "got it" button records that it was seen and calls removeFullScreenView.
 * showOnboarding does not check isSeen itself, so the caller has to check it to show the overlay
 * only once.
 */
package onboarding

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.qualeren.keyboard.inputmethod.latin.settings.ImeLanguagesProvider
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsSubtype

/**
 * The multi-language onboarding: once, a full-screen overlay over the keyboard tells the user
 * which languages are on and that the globe key switches between them.
 */
class KeyboardOnboardingViewSeenHelper(
    private val context: Context,
    private val imeLanguagesProvider: ImeLanguagesProvider,
) {
    private val preferences = context.getSharedPreferences("keyboard_onboarding", Context.MODE_PRIVATE)

    /**
     * The flag is kept in a private preferences file, and apply() writes it in the background.
     */
    var isSeen: Boolean
        get() = preferences.getBoolean(KEY_SEEN, false)
        set(value) {
            preferences.edit().putBoolean(KEY_SEEN, value).apply()
        }

    fun showOnboarding(anchor: View, showFullScreenView: (View) -> Unit, removeFullScreenView: () -> Unit) {
        // Only checked subtypes are listed, by display name, so two checked languages give
        // "English, Spanish". With none checked the list is an empty string.
        val languages = imeLanguagesProvider.getLanguages()
            .filterIsInstance<SettingsSubtype>()
            .filter { it.checked }
            .joinToString(", ") { it.subtype.getDisplayName(context, context.packageName, context.applicationInfo).toString() }
        OnboardingLog.logger.d("showOnboarding languages = $languages")
        val view = LinearLayout(anchor.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(0xE6000000.toInt())
            // A clickable overlay takes the taps, so they do not reach the keys below it.
            isClickable = true
            addView(TextView(context).apply {
                text = context.getString(com.qualeren.keyboard.R.string.keyboard_onboarding_languages, languages)
                setTextColor(0xFFFFFFFF.toInt())
                gravity = Gravity.CENTER
            })
            addView(Button(context).apply {
                text = context.getString(com.qualeren.keyboard.R.string.keyboard_onboarding_got_it)
                setOnClickListener {
                    // The overlay is marked as seen only when this button is tapped.
                    isSeen = true
                    removeFullScreenView()
                }
            })
        }
        showFullScreenView(view)
    }

    private companion object {
        const val KEY_SEEN = "multi_language_onboarding_seen"
    }
}
