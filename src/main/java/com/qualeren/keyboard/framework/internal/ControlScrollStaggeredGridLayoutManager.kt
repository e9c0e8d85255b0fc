package com.qualeren.keyboard.framework.internal

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import scrolling.ScrollControl

class ControlScrollStaggeredGridLayoutManager(cols: Int) : StaggeredGridLayoutManager(cols), ScrollControl {
    /**
     * Starts disabled. While disabled, f and g return false; once enabled they defer to the base
     * class.
     */
    private var scrollEnabled: Boolean = false

    override fun f() = scrollEnabled && super.f()

    override fun g() = scrollEnabled && super.g()

    override fun setScrollingEnabled(scrollEnabled: Boolean) {
        this.scrollEnabled = scrollEnabled
    }

    override fun isScrollingEnabled() = scrollEnabled
}
