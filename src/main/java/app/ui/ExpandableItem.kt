package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.keyboard.core.ViewsHandler

/**
 * The keyboard-height drag of a list shown in the keyboard's place (the AI chat list): dragging
 * the list down lowers the keys below it, so the list grows ("expanded"), down to
 * [expandedHeight]; dragging it up gives the keys back their own height ([collapsedHeight]).
 * The keyboard height is set through the views handler.
 */
class ExpandableItem {
    @JvmField val handler = Handler(Looper.getMainLooper())

    /** The list whose drags resize the keyboard. */
    @JvmField var view: View? = null
    @JvmField var viewsHandler: ViewsHandler? = null
    @JvmField var onExpanded: (() -> Unit)? = null
    @JvmField var onCollapsed: (() -> Unit)? = null

    /** The keyboard height when the current drag started; [Int.MIN_VALUE] when no drag runs. */
    @JvmField var startHeight = Int.MIN_VALUE
    @JvmField var animator: ValueAnimator? = null
    @JvmField var expanded = false

    /** The keys' own height, read the first time the height manager looks at the keyboard. */
    private var keysHeight = Int.MIN_VALUE

    /** Lays the keyboard out again at its current height once a drag or an animation ends. */
    @JvmField val layoutTask = Runnable {
        val owner = viewsHandler ?: return@Runnable
        owner.setKeyboardHeight(owner.getKeyboardHeight(), expanded)
    }

    /** The same task under the name the chat screen uses. */
    @JvmField val runnable = layoutTask

    fun owner(): ViewsHandler {
        val owner = viewsHandler!!
        if (keysHeight == Int.MIN_VALUE) keysHeight = owner.getKeyboardHeight()
        return owner
    }

    val viewManager: ViewsHandler get() = owner()

    /** The keys' own height: the keyboard height when the list is collapsed. */
    fun collapsedHeight(): Int {
        owner()
        return keysHeight
    }

    /** The keyboard height when the list is expanded: the keys are out of sight. */
    fun expandedHeight(): Int = 0

    val currentHeight: Int get() = collapsedHeight()

    /**
     * Moves the keyboard height with the finger: [lastY] is where the drag's first move was, so
     * a finger 100 px lower gives a keyboard 100 px lower than [startHeight]. The height stays
     * between [expandedHeight] and [collapsedHeight].
     */
    fun drag(event: MotionEvent, lastY: Int): Int {
        val height = (startHeight - (event.rawY.toInt() - lastY)).coerceIn(expandedHeight(), collapsedHeight())
        owner().setKeyboardHeight(height, expanded)
        return height
    }

    /** Animates the keyboard height from [from] to [to]; at the end the list is expanded or not. */
    fun animateTo(from: Int, to: Int, duration: Long) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(from, to).apply {
            this.duration = duration
            addUpdateListener { owner().setKeyboardHeight(it.animatedValue as Int, expanded) }
            addListener(object : AnimatorListenerAdapter() {
                private var cancelled = false
                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    scrollControl?.setScrollingEnabled(true)
                }
                override fun onAnimationEnd(animation: Animator) {
                    if (!cancelled) settle(to)
                }
            })
            start()
        }
    }

    fun animateHeight(from: Int, to: Int, duration: Long) = animateTo(from, to, duration)

    // What a search panel's list (ExpandableRecyclerView) asks of its height manager.
    @JvmField val settleRunnable = layoutTask
    @JvmField var scrollControl: scrolling.ScrollControl? = null

    fun heightTarget(): ViewsHandler = owner()

    fun applyDrag(event: MotionEvent, lastY: Int): Int = drag(event, lastY)

    fun minHeight(): Int = expandedHeight()

    fun maxHeight(): Int = collapsedHeight()

    /** The keys' own height as the panel measured it; the list may cover the keys down to 0. */
    fun setKeyboardVisibleHeight(height: Int) {
        keysHeight = height
    }

    /** Brings the keys back to their height, from [from] when given. */
    fun setHeight(from: Int?, animate: Boolean) = collapse(from, animate)

    /** Stops a running drag or animation and forgets the measured keys' height. */
    fun clear() {
        animator?.cancel()
        handler.removeCallbacks(layoutTask)
        startHeight = Int.MIN_VALUE
        keysHeight = Int.MIN_VALUE
    }

    /** Gives the keys their height back, animated or at once. */
    fun collapse(from: Int?, animate: Boolean) {
        val start = from ?: owner().getKeyboardHeight()
        if (animate) animateTo(start, collapsedHeight(), 500) else settle(collapsedHeight())
    }

    private fun settle(height: Int) {
        owner().setKeyboardHeight(height, expanded)
        // The resize is over: a list that took the drag from its scrolling scrolls again.
        scrollControl?.setScrollingEnabled(true)
        val nowExpanded = height == expandedHeight()
        if (nowExpanded != expanded) {
            expanded = nowExpanded
            (if (nowExpanded) onExpanded else onCollapsed)?.invoke()
        }
        startHeight = Int.MIN_VALUE
        handler.post(layoutTask)
    }
}
