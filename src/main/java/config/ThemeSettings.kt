package config

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

/**
 * Styles a row of the debug config screen: kinds 0 and 2 are section titles, kind 1 is body text.
 * Every row gets [margin] pixels of padding on each side.
 */
class ThemeSettings(private val margin: Int, private val kind: Int) : (TextView) -> Unit {
    override fun invoke(row: TextView) {
        row.setPadding(margin, margin, margin, margin)
        if (kind == 1) {
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        } else {
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            row.setTypeface(row.typeface, Typeface.BOLD)
        }
    }
}
