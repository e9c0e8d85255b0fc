/*
 * Routes each frame of a ValueAnimator to one of ten view updates, chosen by the integer type
 * fixed at construction. The target is held as Any and cast inside the branch, so a target whose
 * class does not match its type fails with ClassCastException on the first frame. Each branch also
 * casts animatedValue to Int or Float, so the animator must produce that kind.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.fade.FadeHost
import app.holder.ViewHolderWrapper
import app.keyboard.core.KeyboardViewManager
import app.widget.WidgetHost
import com.qualeren.keyboard.utils.PlaceholderImageView
import com.qualeren.sdk.search.MochaPrivateSearchWidget
import com.qualeren.sdk.search.MochaSearchWidget
import com.jalbedor.browser.presentation.screen.ExpandableBrowserView

/**
 * Dispatches animation updates based on the contained [type].
 */
class AnimationUpdateDispatcher(
    @JvmField val target: Any,
    @JvmField val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Always selects type 7, so the wrapper becomes the target.
     */
    constructor(viewHolderWrapper: ViewHolderWrapper, view: View) : this(viewHolderWrapper, 7)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Any type outside 0 through 8, including a negative one, falls to the else branch and
        // needs an ExpandableBrowserView target.
        when (type) {
            0 -> {
                with(target as ExpandableItem) {
                    (viewsHandler() as KeyboardViewManager).setKeyboardHeight((animation.animatedValue as Int), expanded)
                }
            }

            1 -> {
                val placeholderImageView = target as PlaceholderImageView
                placeholderImageView.placeholderView.setAlpha(animation.animatedValue as Float)
            }

            2 -> {
                val view = target as View
                val layoutParams = view.layoutParams
                layoutParams.width = animation.animatedValue as Int
                // Assigning the params back makes the view request a new layout; changing the
                // width field alone would not be picked up.
                view.layoutParams = layoutParams
            }

            3 -> {
                val widget = target as MochaPrivateSearchWidget
                val container = widget.binding.container as ConstraintLayout
                val layoutParams = container.layoutParams
                layoutParams.height = animation.animatedValue as Int
                // Here the params are changed in place, so an explicit requestLayout is what
                // applies the new height.
                container.requestLayout()
            }

            4 -> {
                val mochaSearchWidget = target as MochaSearchWidget
                MochaSearchWidget.onCollapseAnimatorUpdate(mochaSearchWidget, animation)
            }

            5 -> {
                val view = target as ViewGroup
                view.scaleX = animation.animatedValue as Float
                // One value drives both axes, so 0.5f halves the group's width and height alike.
                view.scaleY = animation.animatedValue as Float
            }

            6 -> {
                val fadeHolder = target as FadeHost
                val alpha = animation.animatedValue as Float
                fadeHolder.overlayView.setAlpha(alpha)
            }

            7 -> {
                val viewHolderWrapper = target as ViewHolderWrapper
                // This branch ignores the animated value and only redraws the host view's parent
                // on every frame.
                val widgetHost = viewHolderWrapper.widgetHost as WidgetHost
                (widgetHost.view.parent as View).invalidate()
            }

            8 -> {
                (target as KeyboardViewManager).setKeyboardHeight(
                    (animation.animatedValue as Int),
                    true
                )
            }

            else -> {
                (target as ExpandableBrowserView).positionAccessor.applyPosition(animation.animatedValue as Int)
            }
        }
    }
}
