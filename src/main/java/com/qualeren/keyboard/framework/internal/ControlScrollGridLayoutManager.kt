/*
 * Grid layout manager with one span whose scrolling along either axis is allowed only after
 * setScrollingEnabled(true).
 */
package com.qualeren.keyboard.framework.internal

import androidx.recyclerview.widget.GridLayoutManager
import scrolling.ScrollControl

internal class ControlScrollGridLayoutManager protected constructor(): GridLayoutManager(null, 1), ScrollControl {
    /**
     * Starts false, so a fresh manager does not scroll until it is enabled.
     */
    private var scrollEnabled: Boolean = false

    /**
     * Scrolling needs the flag and the base class's own orientation check; for example, a vertical
     * grid never scrolls horizontally.
     */
    override fun canScrollHorizontally() = scrollEnabled && super.canScrollHorizontally()

    override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()

    override fun setScrollingEnabled(scrollEnabled: Boolean) {
        this.scrollEnabled = scrollEnabled
    }

    override fun isScrollingEnabled() = scrollEnabled

    private companion object {
        private const val FLAGS_DEFAULT = 0
    }
}
