/*
 * Binds one settings row: a title, an optional summary and an icon chosen by the preference key.
 * The super bind runs first, then the title and summary views are filled. Six screen keys map to
 * fixed drawables, and any other key falls back to the preference's own icon. The icon view is
 * shown only when a drawable exists.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

import listeners.PreferenceListener

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

class MainSetting @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.preferenceStyle,
    defStyleRes: Int = 0,
) : Preference(
    context,
    attrs,
    defStyleAttr,
    defStyleRes,
) {
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val itemView = holder.itemView
        val title = itemView.findViewById<TextView>(2131362630)
        title.text = this.title
        // The summary view is only ever made visible here, never hidden, so a row with no summary
        // keeps the visibility its view already had.
        summary?.also {
            val summaryView = itemView.findViewById<TextView>(app.mocha.com.settingslib.widget.main.R.id.summary)
            summaryView.visibility = View.VISIBLE
            summaryView.text = it
        }
        // For example, screen_theme gets its fixed drawable even when an icon is set on the
        // preference. A null key, or any key outside the six, uses icon, which may itself be null.
        val iconDrawable: Drawable? = when (key) {
            "screen_correction" -> ContextCompat.getDrawable(context, 2131230986)
            "screen_advanced" -> ContextCompat.getDrawable(context, 2131230985)
            "screen_theme" -> ContextCompat.getDrawable(context, 2131230990)
            "screen_languages" -> ContextCompat.getDrawable(context, 2131230988)
            "screen_keyboard_sizes" -> ContextCompat.getDrawable(context, 2131230987)
            "screen_preferences" -> ContextCompat.getDrawable(context, 2131230989)
            else -> icon
        }
        // When no drawable is found, the image view is left untouched.
        iconDrawable?.also {
            itemView.findViewById<ImageView>(2131362200).apply {
                setImageDrawable(it)
                visibility = View.VISIBLE
            }
        }
        // Only edit_personal_dictionary assigns a PreferenceListener built with 14; every other
        // key leaves m as it was.
        when (key) {
            "edit_personal_dictionary" -> {
                m = PreferenceListener(14)
            }
            else -> {
            }
        }
    }
}
