package handlers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.calsara.keyboard.EntryActivity

/**
 * Makes a debug config row choose [variant]: a click stores it as the install variant and starts
 * the program again from EntryActivity. The row is indented by [level] times [margin] pixels.
 */
class LanguageChoiceHandler(
    private val activity: Activity,
    private val margin: Int,
    private val variant: String,
    private val level: Int,
) : (TextView) -> Unit {
    override fun invoke(row: TextView) {
        row.setPadding(margin * level, margin, margin, margin)
        row.setOnClickListener {
            activity.getSharedPreferences("InstallVariant", Context.MODE_PRIVATE)
                .edit()
                .putString("install_variant", variant)
                .commit()
            activity.startActivity(Intent(activity, EntryActivity::class.java))
            activity.finish()
        }
    }
}
