/*
 * Passes a click to the adapter's callback, along with the section item stored in the clicked
 * view's tag. Both modes do the same.
 */
package app.emoji

import pack.SectionItem as VibesSectionView
import android.view.View

class VibesClickListener(
    private val adapter: VibesSectionAdapter,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Throws if callback was never assigned or the tag is not a section item.
                val cb: Any = adapter.callback
                (cb as Function1<VibesSectionView, *>).invoke(v.tag as VibesSectionView)
            }

            else -> {
                val cb: Any = adapter.callback
                (cb as Function1<VibesSectionView, *>).invoke(v.tag as VibesSectionView)
            }
        }
    }
}
