/*
 * A ConstraintLayout lets the user drag the browser panel between a collapsed and an expanded
 * offset, moving it through expandableViewHandler's position instead of its own height.
 * onInterceptTouchEvent decides when a vertical move is taken from the children and marks it with
 * ConstantsHolder.second; onTouchEvent then follows the finger, damping overshoot, and on release
 * picks a target by fling speed or midpoint and animates there. A tap over the toolbar toggles
 * through setExpandedAnimated instead. When an animation ends, notifyStateListeners is posted to
 * the main looper and fires the expand listener or the collapsed listeners by comparing the final
 * position with each offset.
 */
package com.jalbedor.browser.presentation.screen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualeren.keyboard.framework.MochaIME
import app.browser.toolbar.BrowserPagePosition
import app.browser.toolbar.ConstantsHolder
import app.browser.toolbar.Defaults
import app.browser.toolbar.PositionAccessor
import app.browser.toolbar.ViewPositionAccessor
import app.keyboard.core.KeyboardViewManager
import registry.BrowserComponentRegistry
import com.jalbedor.browser.R
import app.util.isPortrait
import kotlin.math.abs

/**
 * Called with no arguments once the panel settles exactly at the collapsed offset.
 */
internal typealias BrowserPagePositionListener = () -> Unit

@Suppress("TooManyFunctions")
class ExpandableBrowserView
    @JvmOverloads
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
    ) : ConstraintLayout(context, attributeSet, 0) {
        // Raw screen Y of the latest DOWN or MOVE; isInHeaderRegion reads this value rather than a
        // current event.
        private var lastTouchY = 0f
        // Raw Y at ACTION_DOWN; intercept measures the total drag from it, and release uses it for
        // the average velocity.
        private var touchDownY = 0f
        // Set by notifyStateListeners when the panel settles, and cleared in intercept when a
        // downward pull starts from the expanded state.
        private var isExpanded = false

        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        // Gesture phase: fourth after DOWN, second once a drag is captured, first after release is
        // computed, third when idle; onTouchEvent consumes events whenever it is not third.
        private var touchState: Defaults = ConstantsHolder.third

        // A set, so adding the same lambda instance twice registers it once.
        private val browserPagePositionListeners = mutableSetOf<BrowserPagePositionListener>()

        /** The listeners told when the panel settles collapsed. */
        val listeners: MutableSet<BrowserPagePositionListener> get() = browserPagePositionListeners

        // While this animator runs, intercept takes no touches and setExpandedAnimated ignores
        // requests.
        private var heightAnimator: ValueAnimator? = null

        // Pixels added to the header dimension for the header region; a touch at or above this raw
        // Y gets the smallest slop and strongest damping.
        private val headerInsetPx = 24

        var browserPagePosition: BrowserPagePosition? = null

        var expandableViewHandler: PositionAccessor

        // Main-looper handler, so the settle notification runs on a later pass after the
        // animator's end callback returns.
        private val browserPagePositionHandler = Handler(Looper.getMainLooper())

        private val stateNotifier = Runnable { notifyStateListeners(this) }

        // The single expand callback, replaced by setOnExpandListener and run when the panel
        // settles at the expanded offset.
        private var onBrowserKbPositionListener: (() -> Unit)? = null

        var alwaysListenViews: List<View> = emptyList()

        // When false, neither intercept nor onTouchEvent handles touches; only setExpandedAnimated
        // changes it.
        private var touchEnabled = true

        // Target open state, updated live by the drag midpoint, on release and by
        // setExpandedAnimated; while false, touches at or above the header height are refused.
        private var isOpen = true

        // Threshold in px/s, compared with the release velocity to choose between a fling and a
        // snap to the nearest offset.
        private val minFlingVelocity =
            resources.getDimensionPixelSize(
                R.dimen.expandable_keyboard_view_min_fling_velocity,
            )

        companion object {
            // Only exact equality triggers anything, and the expanded check wins if both offsets
            // are equal. Collapsed listeners are iterated over a copy, so one can remove itself
            // during the loop.
            fun notifyStateListeners(value: ExpandableBrowserView) {
                val pos = value.expandableViewHandler.getPosition()
                when (pos) {
                    value.getExpandedOffset() -> {
                        value.isExpanded = true
                        value.onBrowserKbPositionListener?.invoke()
                    }
                    // This compares against the collapsed offset the animations target.
                    value.getCollapsedOffset() -> {
                        value.isExpanded = false
                        value.browserPagePositionListeners.toSet().forEach {
                            it.invoke()
                        }
                    }
                }
            }

            const val DEFAULT_STATE = 0
        }

        // The lookup may return null, so callers use safe calls.
        private fun getWebView() = findViewById<BrowserWebView>(R.id.browserWebView)

        private fun getBrowserToolbar() = findViewById<View>(R.id.toolbarFragmentContainer)

        private fun getCollapsedHeight(): Int {
            val viewsHandler = expandableViewHandler.views as KeyboardViewManager
            val keyboard = viewsHandler.ime.viewBinding?.keyboardView?.keyboard
            return keyboard?.height ?: viewsHandler.getInputHeight()
        }

        // Example: a header dimension of 50 px gives a region reaching 74 px from the screen top.
        private fun getHeaderRegionHeight(): Int =
            resources.getDimensionPixelSize(R.dimen.expandable_keyboard_header_height) + headerInsetPx

        // While closed, an event at or above the header height is reported unhandled and reaches
        // neither the children nor this view's own handlers.
        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            if (!isOpen) {
                val headerHeight =
                    resources.getDimensionPixelSize(
                        R.dimen.expandable_keyboard_header_height,
                    )
                if (ev.rawY <= headerHeight) {
                    return false
                }
            }
            return super.dispatchTouchEvent(ev)
        }

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            // The captured-drag state that onTouchEvent acts on.
            val touchNotHeader = ConstantsHolder.second

            if (!isOpen) {
                val headerHeight =
                    resources.getDimensionPixelSize(
                        R.dimen.expandable_keyboard_header_height,
                    )
                if (ev.rawY <= headerHeight) {
                    return false
                }
            }

            // No interception while touch is disabled, in landscape or during an animation.
            if (!touchEnabled || !context.isPortrait() ||
                heightAnimator?.isRunning == true
            ) {
                return false
            }

            val headerHeight =
                resources.getDimensionPixelSize(
                    R.dimen.expandable_keyboard_header_height,
                )

            if (!isOpen && ev.rawY <= headerHeight) {
                parent?.requestDisallowInterceptTouchEvent(false)
                return false
            }

            when (ev.actionMasked) {
                // DOWN is recorded but not intercepted, so children still receive it; fourth marks
                // a possible tap.
                MotionEvent.ACTION_DOWN -> {
                    touchDownY = ev.rawY
                    lastTouchY = touchDownY
                    touchState = ConstantsHolder.fourth
                }

                MotionEvent.ACTION_MOVE -> {
                    if (isOpen || ev.rawY > headerHeight) {
                        val currentY = ev.rawY
                        val deltaY = currentY - touchDownY
                        lastTouchY = currentY

                        // Lower slop near the top makes drags start sooner; the slop is an Int, so
                        // a slop of 24 gives 8 at the top inset, 12 in the header region and 24
                        // elsewhere.
                        val headerTouchDelta =
                            when {
                                lastTouchY <= headerInsetPx -> touchSlop / 3
                                isInHeaderRegion() -> touchSlop / 2
                                else -> touchSlop
                            }

                        // Within the header region, a small move in either direction captures the
                        // gesture.
                        if (abs(deltaY) > headerTouchDelta && isInHeaderRegion()) {
                            if (isOpen || ev.rawY > headerHeight) {
                                touchState = touchNotHeader
                                return true
                            }
                        } else {
                            // When not settled expanded, any vertical move beyond the full slop
                            // captures.
                            if (abs(deltaY) > touchSlop && !isExpanded) {
                                touchState = touchNotHeader
                                return true
                            }

                            // When expanded, only a downward pull while this view cannot scroll
                            // further up captures; clearing isExpanded makes later moves in the
                            // gesture use the check above.
                            if (isExpanded &&
                                !canScrollVertically(-1) && deltaY > touchSlop
                            ) {
                                touchState = touchNotHeader
                                isExpanded = false
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        override fun onTouchEvent(ev: MotionEvent): Boolean {
            val touchStateThird = ConstantsHolder.third
            val touchStateSecond = ConstantsHolder.second
            val browserStateVariants = ConstantsHolder.fourth
            val touchStateFirst = ConstantsHolder.first

            // Grouped as !touchEnabled || (!isOpen && in header), so the header test applies only
            // while closed.
            if (!touchEnabled || !isOpen &&
                ev.rawY <=
                resources.getDimensionPixelSize(
                    R.dimen.expandable_keyboard_header_height,
                )
            ) {
                return false
            }

            // Bottom edge of the toolbar container on screen; with no toolbar, loc stays zero and
            // the edge is 0.
            val headerY =
                run {
                    val loc = IntArray(2)
                    getBrowserToolbar()?.getLocationOnScreen(loc)
                    loc[1] +
                        (getBrowserToolbar()?.height ?: 0)
                }

            // A tap on the toolbar toggles the expanded state.
            if (ev.rawY <= headerY) {
                // Toggles only if no drag was captured since DOWN, so a drag released over the
                // toolbar does not toggle; touch stays enabled.
                if (ev.actionMasked == MotionEvent.ACTION_UP && touchState == browserStateVariants && touchEnabled) {
                    setExpandedAnimated(!isOpen, true)
                    return true
                }
                return false
            }

            when (ev.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    if (touchState == touchStateSecond) {
                        val currentY = ev.rawY
                        // Step since the previous event, unlike intercept, which measures from
                        // DOWN.
                        val deltaY = currentY - lastTouchY
                        lastTouchY = currentY

                        // While open and outside the header, the panel follows only when the web
                        // view cannot scroll up or the finger moves up, so page content scrolls
                        // first.
                        val shouldMove =
                            if (isInHeaderRegion()) {
                                true
                            } else if (isOpen) {
                                getWebView()?.canScrollVertically(-1) != true || deltaY < 0
                            } else {
                                true
                            }

                        if (shouldMove) {
                            // A downward finger move lowers the position: at 800, a step of +10
                            // gives 790.
                            var newHeight = (expandableViewHandler.getPosition() - deltaY).toInt()

                            // Fraction of any overshoot past an offset that is kept.
                            val limiterDelta =
                                when {
                                    lastTouchY <= headerInsetPx -> {
                                        0.2f
                                    }

                                    isInHeaderRegion() -> {
                                        0.35f
                                    }

                                    else -> 0.5f
                                }

                            // Dragging past either offset is damped.
                            if (newHeight < getCollapsedOffset()) {
                                // Example: collapsed offset 400, raw 360, factor 0.5: extra 40, so
                                // the position becomes 380.
                                val extra = getCollapsedOffset() - newHeight
                                newHeight = (getCollapsedOffset() - extra * limiterDelta).toInt()
                            } else if (newHeight > getExpandedOffset()) {
                                val extra = newHeight - getExpandedOffset()
                                newHeight = (getExpandedOffset() + extra * limiterDelta).toInt()
                            }

                            expandableViewHandler.setPosition(newHeight)

                            // Keeping isOpen current during the drag affects the header checks and
                            // shouldMove for the following events.
                            val positionThreshold = (getCollapsedOffset() + getExpandedOffset()) / 2
                            isOpen = newHeight > positionThreshold

                            return true
                        }
                    }
                    // Uncaptured moves are still consumed unless the state is idle.
                    return touchState != touchStateThird
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (touchState == touchStateSecond) {
                        // Average speed over the whole gesture, in px/s and positive downward: 300
                        // px in 0.2 s gives 1500.
                        val dy = ev.rawY - touchDownY
                        val dt = (ev.eventTime - ev.downTime) / 1000f
                        val velocity = if (dt > 0) dy / dt else 0f

                        val currentHeight = expandableViewHandler.getPosition()
                        // A downward fling collapses and an upward one expands; otherwise the
                        // nearer side of the midpoint wins, e.g. offsets 400 and 1200 with
                        // position 850 expand.
                        val targetHeight =
                            if (abs(velocity) > minFlingVelocity) {
                                if (velocity > 0) getCollapsedOffset() else getExpandedOffset()
                            } else {
                                if (currentHeight > (getCollapsedOffset() + getExpandedOffset()) / 2) {
                                    getExpandedOffset()
                                } else {
                                    getCollapsedOffset()
                                }
                            }

                        touchState = touchStateFirst
                        isOpen = targetHeight == getExpandedOffset()

                        val distance = abs(targetHeight - currentHeight)

                        // Time to cover the distance at the fling speed, clamped to 100 to 500 ms:
                        // 600 px at 1500 px/s gives 400 ms.
                        val duration =
                            if (abs(velocity) > minFlingVelocity) {
                                (distance / abs(velocity) * 1000).toLong().coerceIn(100L, 500L)
                            } else {
                                500L
                            }

                        animateHeight(currentHeight, targetHeight, duration)
                    }
                    // Back to idle for the next gesture.
                    touchState = touchStateThird
                    return touchState != touchStateThird
                }
            }
            // Other actions, such as a DOWN after intercept set fourth, are consumed unless idle.
            return touchState != touchStateThird
        }

        fun isInHeaderRegion(): Boolean = lastTouchY <= getHeaderRegionHeight()

        // onExpandToggled runs before the animation check, so it is called even when the request
        // is ignored; otherwise this sets touch and open state, configures the web view and
        // animates for 500 ms from the current position.
        fun setExpandedAnimated(
            expand: Boolean,
            touchEnabled: Boolean,
        ) {
            // Throws if the service is not a MochaIME or its viewsHandler is null.
            val viewsHandler =
                (BrowserComponentRegistry.browserComponent.inputMethodService as MochaIME).viewsHandler!!
            (viewsHandler as KeyboardViewManager).onExpandToggled()

            if (heightAnimator?.isRunning == true) return

            this.touchEnabled = touchEnabled

            isOpen = expand

            (getChildAt(0) as? BrowserWebView)?.let {
                it.homeNavigating = expand
                it.touchHandlingEnabled = touchEnabled
            }
            val targetHeight =
                if (expand) {
                    getExpandedOffset()
                } else {
                    getCollapsedOffset()
                }

            val currentHeight = expandableViewHandler.getPosition()
            animateHeight(currentHeight, targetHeight, 500)
        }

        // Input view height minus the expanded-offset dimension: 1500 and 300 give 1200; with no
        // binding or input view it is negative.
        fun getExpandedOffset(): Int {
            val system_collapsed_offset =
                resources.getDimensionPixelSize(
                    R.dimen.expandable_keyboard_expanded_offset,
                )
            val viewsHandler = expandableViewHandler.views as KeyboardViewManager
            val imeValue = viewsHandler.ime.viewBinding
            val hh = imeValue?.inputView?.height ?: 0
            return hh - system_collapsed_offset
        }

        // Keyboard height, or getInputHeight when it is unavailable, minus 1.6 times the header
        // height, truncated: 600 and 50 give 520.
        fun getCollapsedOffset(): Int {
            val fraction = 1.6
            val expandedOffset =
                (
                    fraction * resources.getDimensionPixelSize(
                        R.dimen.expandable_keyboard_header_height,
                    )
                ).toInt()
            val viewsHandler = expandableViewHandler.views as KeyboardViewManager
            val imeValue = viewsHandler.ime.viewBinding
            val keyboardView =
                imeValue?.keyboardView?.keyboard?.height ?: viewsHandler.getInputHeight()
            return keyboardView - expandedOffset
        }

        fun animateHeight(
            from: Int,
            to: Int,
            duration: Long,
        ) {
            // On Android, cancel also runs the old animator's onAnimationEnd, so a notification is
            // posted for it too.
            heightAnimator?.cancel()

            heightAnimator =
                ValueAnimator.ofInt(from, to).apply {
                    this.duration = duration
                    // Each frame writes the position directly through the accessor.
                    addUpdateListener { animator ->
                        val newHeight = animator.animatedValue as Int
                        expandableViewHandler.setPosition(newHeight)
                    }

                    addListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // The same runnable is posted after both normal ends and cancels;
                                // it reads the position at the time it runs.
                                browserPagePositionHandler.post(stateNotifier)
                            }
                        },
                    )
                }
            heightAnimator?.start()
        }

        // Stores nothing; the toolbar is found by id in getBrowserToolbar.
        @Suppress("UNUSED_PARAMETER")
        fun setToolbarView(view: View) {
            // Intentionally empty.
        }

        // Runs after the property initializers declared above it; a failed cast or null
        // viewsHandler makes construction throw.
        init {
            expandableViewHandler =
                ViewPositionAccessor(
                    (BrowserComponentRegistry.browserComponent.inputMethodService as MochaIME).viewsHandler!!,
                )
        }

        // Replaces any previous expand listener.
        fun setOnExpandListener(listener: () -> Unit) {
            onBrowserKbPositionListener = listener
        }
    }
