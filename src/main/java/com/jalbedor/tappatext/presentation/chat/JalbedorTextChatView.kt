/*
 * RecyclerView for the chat whose vertical drags can also resize the keyboard through an
 * ExpandableItem height manager. onInterceptTouchEvent records the down position and takes over
 * the gesture when the list cannot scroll further in the drag direction, unless a child has
 * disallowed interception. Once it has intercepted, onTouchEvent drags the height on each move. On
 * release it picks a target height from the release velocity or from the heights, then animates
 * there or posts a layout pass. downY and lastY use Int.MIN_VALUE to mean unset.
 */
package com.jalbedor.tappatext.presentation.chat

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.core.ViewsHandler
import app.ui.ExpandableItem
import kotlin.math.abs

class JalbedorTextChatView constructor(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs, 0), RecyclerView.OnItemTouchListener {
    var disallowIntercept = false
    var scrollListener : ViewsHandler? = null
    var downY = Int.MIN_VALUE
    var lastY = Int.MIN_VALUE
    /**
     * The slop and the fling threshold come from dimension resources, and the slop stays a float
     * for comparison with pixel deltas.
     */
    private val touchSlop = resources.getDimension(2131165835)
    private val minFlingVelocity = resources.getDimensionPixelSize(2131165836)
    val heightManager = ExpandableItem()

    init {
        addOnItemTouchListener(this)
        setItemAnimator(null)
    }

    override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {
        // Any pending layout task is cancelled first so that it cannot run during the gesture.
        heightManager.handler.removeCallbacks(heightManager.layoutTask)
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                scrollListener?.let { it.clearEditor() }
                // The first move only records the starting Y and the current keyboard height, so
                // dragging begins on the next move.
                if (lastY == Int.MIN_VALUE) {
                    lastY = event.rawY.toInt()
                    heightManager.startHeight = heightManager.owner().getKeyboardHeight()
                } else {
                    heightManager.drag(event, lastY)
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                lastY = Int.MIN_VALUE
            }

            MotionEvent.ACTION_UP -> {
                scrollListener?.let { it.clearEditor() }
                // If no move was recorded, there is nothing to settle.
                if (heightManager.startHeight == Int.MIN_VALUE || lastY == Int.MIN_VALUE) {
                    return
                }
                heightManager.drag(event, lastY)
                val height = heightManager.owner().getKeyboardHeight()
                lastY = Int.MIN_VALUE
                // Release velocity in pixels per second
                val rint = Math.rint(((event.rawY.toInt() - downY) / ((event.eventTime - event.downTime) / 1000.0f)).toDouble()).toFloat().toInt()
                var fling = true
                // A positive velocity (finger moving down) beyond the threshold targets the
                // expanded height, and a negative one beyond it targets the collapsed height.
                val target = if (rint > minFlingVelocity) {
                    heightManager.expandedHeight()
                } else if (rint < -minFlingVelocity) {
                    heightManager.collapsedHeight()
                } else {
                    // Not a fling: snap to the nearer height
                    fling = false
                    if ((heightManager.collapsedHeight() - height) < (height - heightManager.expandedHeight())) {
                        heightManager.collapsedHeight()
                    } else {
                        heightManager.expandedHeight()
                    }
                }
                // A fling lasts as long as covering the remaining distance at the release speed
                // takes, so 300 px at 600 px/s gives 500 ms. A snap always takes 500 ms.
                val duration: Long = if (fling) {
                    ((abs(height - target).toFloat() / abs(rint).toFloat()) * 1000).toLong()
                } else {
                    500
                }
                // If the height is already at the target after a drag changed it, only a layout
                // pass is posted. If the height is unchanged and already at the target, nothing
                // happens.
                if (height == target && heightManager.startHeight != height) {
                    heightManager.handler.post(heightManager.layoutTask)
                } else {
                    if (height != target) {
                        heightManager.animateTo(height, target, duration)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        // A new touch stops any running height animation and any pending layout task.
        heightManager.animator?.cancel()
        heightManager.handler.removeCallbacks(heightManager.layoutTask)
        if (!disallowIntercept) {
            val rawY = event.rawY.toInt()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downY = rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    scrollListener?.let { it.clearEditor() }
                    val rawY2 = rawY - downY
                    // Dragging up at the bottom end or down at the top end is intercepted, so the
                    // gesture resizes the keyboard instead of scrolling the list.
                    if (rawY2 < 0 && !canScrollVertically(1)) {
                        return true
                    }
                    if (rawY2 > 0 && !canScrollVertically(-1)) {
                        return true
                    }
                    if (rawY2 > touchSlop && !canScrollVertically(-1)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * A child sets this to keep the gesture for itself, and it stays set until the child clears
     * it.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        this.disallowIntercept = disallowIntercept
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // After a configuration change, the list jumps back to its first position.
        layoutManager?.scrollToPosition(0)
    }
}
