/*
 * Linear layout manager in the given orientation that scrolls only while its flag is on.
 */
package com.qualeren.keyboard.framework.internal

import androidx.recyclerview.widget.LinearLayoutManager
import scrolling.ScrollControl

class ControlScrollLinearLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false), ScrollControl {
    /**
     * Starts false; an owner must call setScrollingEnabled(true) before the list can scroll.
     */
    private var scrollEnabled: Boolean = false

    /**
     * Both the flag and the base orientation check must pass, so a vertical list stays
     * horizontally fixed even when enabled.
     */
    override fun canScrollHorizontally() = scrollEnabled && super.canScrollHorizontally()

    override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()

    override fun setScrollingEnabled(scrollEnabled: Boolean) {
        this.scrollEnabled = scrollEnabled
    }

    override fun isScrollingEnabled() = scrollEnabled
}
