// The animators a chat list row started, so a rebind, a recycle or a text selection can stop them all.
package animation

import android.animation.Animator

class ViewAnimations {
    @JvmField
    val animators: MutableList<Animator> = mutableListOf()

    /** Cancels every animator started so far and forgets them. */
    fun cancel() {
        val running = animators.toList()
        animators.clear()
        running.forEach { it.cancel() }
    }
}
