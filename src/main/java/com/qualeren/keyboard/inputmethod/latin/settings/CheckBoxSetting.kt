package com.qualeren.keyboard.inputmethod.latin.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Switch
import android.widget.TextView

import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceViewHolder

/**
 * Checkbox preference shown with a title, an optional summary and a Switch.
 */
class CheckBoxSetting @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.preferenceStyle,
    defStyleRes: Int = 0,
) : CheckBoxPreference(
    context,
    attrs,
    defStyleAttr,
    defStyleRes,
) {
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val title = holder.findViewById(2131362630) as TextView
        title.text = this.title
        val detail = holder.findViewById(app.mocha.com.settingslib.widget.main.R.id.summary) as TextView
        summary?.also {
            detail.text = it
        }
        // Without a summary the view is GONE, so it takes no space in the row.
        detail.setVisibility(if (summary != null) View.VISIBLE else View.GONE)
        val checkbox = holder.findViewById(app.mocha.com.settingslib.widget.main.R.id.switchWidget) as Switch
        // Any earlier listener is cleared and state is set before the listener is attached, so
        // this bind does not report a change through it.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.setChecked(isChecked)
        checkbox.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
    }

    /** Stores the state under the preference's key. */
    fun persistChecked(checked: Boolean) = persistBoolean(checked)
}
