/*
 * Forwards a click to the adapter's callback with the clicked view's tag, which must be a section
 * item or the cast throws ClassCastException.
 */
package vibes.ui

import android.view.View
import app.emoji.VibesSectionAdapter
import pack.SectionItem as VibesSectionView

class SectionClickListener(
    private val owner: VibesSectionAdapter,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> owner.callback.invoke(view.tag as VibesSectionView)
            else -> owner.callback.invoke(view.tag as VibesSectionView)
        }
    }
}
