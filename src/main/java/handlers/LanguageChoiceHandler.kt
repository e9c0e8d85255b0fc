package handlers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import app.core.AppHelpers
import com.calsara.keyboard.EntryActivity

/**
 * Makes a debug config row choose [variant]: a click stores it as the install variant, runs the
 * program's start that CalsaraApplication skipped while no variant was chosen, and starts the
 * program again from EntryActivity. The row is indented by [level] times [margin] pixels.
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
            AppHelpers.initializeApp(activity.applicationContext)
            activity.startActivity(Intent(activity, EntryActivity::class.java))
            activity.finish()
        }
    }
}
