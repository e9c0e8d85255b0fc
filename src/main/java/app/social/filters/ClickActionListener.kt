package app.social.filters

import android.view.View

internal class ClickActionListener(
    private val target: Any,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Action 0 requires a MiviLorInfoAdapter target. Any other action does nothing.
        when (action) {
            0 -> (target as MiviLorInfoAdapter).impressionTracker()
        }
    }
}
