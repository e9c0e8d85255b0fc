package scrolling

/** A layout manager whose scrolling can be switched on and off. */
interface ScrollControl {
    fun setScrollingEnabled(scrollEnabled: Boolean)

    fun isScrollingEnabled(): Boolean
}
