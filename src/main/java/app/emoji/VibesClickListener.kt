package app.emoji

import app.di2.CallbackAdapter
import com.qualeren.keyboard.framework.vibes.internal.sectionView.TopicVibesSectionView
import com.qualeren.keyboard.framework.vibes.internal.sectionView.VibesSectionView
import android.view.View

class VibesClickListener(
    private val adapter: VibesSectionAdapter,
    private val mode: Int,
) : View.OnClickListener {
    /**
     * The tag holds the section set during binding. A tag of another type makes the cast throw
     * ClassCastException.
     */
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val cb = adapter.callback as CallbackAdapter
                (cb as Function1<VibesSectionView, *>).invoke(v.tag as VibesSectionView)
            }

            else -> {
                val cb = adapter.callback as CallbackAdapter
                (cb as Function1<TopicVibesSectionView, *>).invoke(v.tag as TopicVibesSectionView)
            }
        }
    }
}
