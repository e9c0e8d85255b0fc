package com.qualeren.keyboard.framework.internal

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.keyboard.framework.R
import app.keyboard.core.KeyboardViewManager
import app.keyboard.core.ViewsHandler
import app.telemetry.helpers.SdkUtils
import app.ui.ExpandableItem
import scrolling.ScrollControl

/**
 * In portrait, a drag down at the top of the list (or any drag while its scrolling is off)
 * resizes the view through heightManager instead of scrolling it, and on release the height
 * settles at the minimum or maximum.
 */
class ExpandableRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs, 0), RecyclerView.OnItemTouchListener {
    companion object {
        private const val DEFAULT_FLAGS = 0
    }

    private var touchStartY = Int.MIN_VALUE // Initial y of last observed touch
    private var touchLastY = Int.MIN_VALUE // y at the first move of the current drag
    private val touchSlop = this.resources.getDimension(R.dimen.kb_view_pager_scrolling_touch_slop_height)
    private val flingThreshold = this.resources.getDimensionPixelSize(R.dimen.kb_view_pager_scrolling_ydpv_fling_threshold)
    val heightManager = ExpandableItem()

    var scrollListener: ViewsHandler? = null

    private var scrollControl: ScrollControl? = null

    init {
        addOnItemTouchListener(this)
        this.itemAnimator = null
    }

    override fun onTouchEvent(e: RecyclerView, ev: MotionEvent) {
        val heightManager = heightManager
        // Any pending settle is cancelled on every event so it cannot run in the middle of a drag.
        heightManager.handler.removeCallbacks(heightManager.settleRunnable)

        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                val last = touchLastY
                if (last == Int.MIN_VALUE) {
                    // First move of a drag: remember its y and the height it starts from.
                    touchLastY = ev.rawY.toInt()
                    heightManager.startHeight = (heightManager.heightTarget() as KeyboardViewManager).getKeyboardHeight()
                } else {
                    // Resize by the drag and let the listener know.
                    heightManager.applyDrag(ev, last)

                    val listener = this.scrollListener
                    if (listener != null) {
                        (listener as KeyboardViewManager).setKeyboardHeight(listener.getKeyboardHeight(), false)
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                var mustFling = false
                val offset = heightManager.applyDrag(ev, touchLastY)
                var intended: Int
                var duration: Long
                // Reset so the first move of the next drag records its own start again.
                touchLastY = Int.MIN_VALUE

                // Velocity of the whole gesture in pixels per second.
                val dy = ev.rawY.toInt() - touchStartY
                // The event times are in milliseconds, so dividing by dt/1000 gives px/s: 300px
                // over 150ms gives 2000. A zero dt gives an infinite velocity, which toInt clamps,
                // and 0/0 gives NaN, which becomes 0.
                val dt = ev.eventTime - ev.downTime

                val flingV = Math.rint(((dy / (dt / 1000.0f)).toDouble())).toFloat().toInt()
                when {
                    // A downward fling (positive y) collapses to the minimum height, and an upward
                    // fling expands to the maximum.
                    flingV > flingThreshold -> {
                        intended = heightManager.minHeight()
                        mustFling = true
                    }

                    flingV < -flingThreshold -> {
                        intended = heightManager.maxHeight()
                        mustFling = true
                    }

                    else -> {
                        // No fling; snap to the nearest position.
                        val currentHeight = (heightManager.heightTarget() as KeyboardViewManager).getKeyboardHeight()
                        // When both distances are equal, the height goes to the minimum.
                        intended = when {
                            (heightManager.maxHeight() - currentHeight) < (currentHeight - heightManager.minHeight()) -> heightManager.maxHeight()
                            else -> heightManager.minHeight()
                        }
                    }
                }
                // Already at the target, so nothing is animated and only the settle step runs.
                if (intended == offset) {
                    heightManager.handler.post(heightManager.settleRunnable)
                } else {
                    // A fling animates for distance divided by speed, in milliseconds: 400px at
                    // 2000 px/s takes 200ms. Other releases always take 500ms.
                    var stepCount: Float = Math.abs(offset - intended) / Math.abs(flingV).toFloat()
                    stepCount = stepCount * 1000
                    duration = if (mustFling) stepCount.toLong() else 500L
                    heightManager.animateHeight(offset, intended, duration)
                }

                val listener = this.scrollListener
                if (listener != null) {
                    (listener as KeyboardViewManager).setKeyboardHeight(listener.getKeyboardHeight(), false)
                }
            }

            else -> {}
        }
    }

    override fun onInterceptTouchEvent(parent: RecyclerView, ev: MotionEvent): Boolean {
        // In portrait, a vertical drag past the touch slop (down at the top while the list scrolls) is taken from the list
        // so that it resizes the view instead of scrolling it.
        if (SdkUtils.isPortrait(this.context)) {
            val heightManager = this.heightManager

            // A new touch stops any running height animation.
            heightManager.animator?.cancel()
            heightManager.handler.removeCallbacks(heightManager.settleRunnable)

            var stopScrolling = false
            val y = ev.rawY.toInt()
            when (ev.action) {
                // This start y serves both the slop check here and the release velocity in a.
                MotionEvent.ACTION_DOWN -> touchStartY = y
                MotionEvent.ACTION_MOVE -> {
                    val dy = y - touchStartY

                    val scrollControl = this.scrollControl
                    if (scrollControl != null && scrollControl.isScrollingEnabled()) {
                        if (dy > this.touchSlop) {
                            // At the top of the list: stop its scrolling and take the drag.
                            if (!this.canScrollVertically(-1)) {
                                this.scrollControl?.setScrollingEnabled(false)
                                stopScrolling = true
                            }
                        }
                    } else if (Math.abs(dy) > this.touchSlop) {
                        stopScrolling = true
                    }
                }

                else -> {}
            }
            if (stopScrolling) {
                // Returning true intercepts the gesture, so its remaining events reach a instead
                // of the list.
                return true
            }
        }

        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // No-op
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        val scrollControl = this.scrollControl
        if (scrollControl != null) {
            // The list scrolls; in portrait a drag down at its top resizes the view instead.
            scrollControl.setScrollingEnabled(true)
        }

        val layoutManager = this.layoutManager
        if (layoutManager != null) {
            layoutManager.scrollToPosition(DEFAULT_FLAGS)
        }
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        // In the layout editor no layout manager is set at all.
        if (isInEditMode) {
            return
        }

        // A layout without ScrollControl leaves this null, so in portrait any drag past the slop
        // is intercepted.
        val scrollControl = if (layout is ScrollControl) layout else null
        this.scrollControl = scrollControl

        // heightManager shares the same control as this view.
        heightManager.scrollControl = scrollControl

        if (scrollControl != null) {
            scrollControl.setScrollingEnabled(true)
        }
        super.setLayoutManager(layout)
    }
}
