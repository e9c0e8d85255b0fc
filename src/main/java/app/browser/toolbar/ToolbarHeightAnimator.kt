/*
 * Applies each animated value from a ValueAnimator as the toolbar view's layout height.
 */
package app.browser.toolbar

import android.animation.ValueAnimator
import com.jalbedor.browser.presentation.screen.BrowserToolbarView

class ToolbarHeightAnimator(
    private val view: BrowserToolbarView,
    private val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Mode 0 and every other mode run the same write, and animatedValue must be an Int or the
        // cast throws.
        when (mode) {
            0 -> {
                val layoutParams = view.layoutParams.apply {
                    height = animator.animatedValue as Int
                }
                view.layoutParams = layoutParams
            }
            else -> {
                val layoutParams = view.layoutParams.apply {
                    height = animator.animatedValue as Int
                }
                view.layoutParams = layoutParams
            }
        }
    }
}
