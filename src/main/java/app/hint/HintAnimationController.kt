/*
 * Holds the ordered list of hint string resources and starts the looping cursor animation that
 * drives the hint text. startHintAnimation applies a constraint change to the cursor, shrinks the
 * cursor to 10dp and pins the hint text's width. It shows the first hint through the stepper, then
 * makes the container visible. The cursor width then animates between 10dp and its earlier width
 * without end, reversing on each repeat. One listener advances the hint whenever a repeat lands on
 * 10dp. The animator is kept in the controller's animators list.
 */
package app.hint

import app.common.ViewAction
import app.ui.AnimationUpdateDispatcher
import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import com.qualeren.sdk.internal.ImageUrlUtils
import mb.v_2

internal class HintAnimationController(
    val onHintChanged: (Int) -> Unit,
) : ChatAnimator() {

    companion object {
        val hintResIds = listOf(
            R.string.ai_suggest_chips_hint,
            R.string.ai_suggest_guide_hint_1,
            R.string.ai_suggest_guide_hint_2,
            R.string.ai_suggest_guide_hint_3,
            R.string.ai_suggest_guide_hint_4,
            R.string.ai_suggest_guide_hint_5,
            R.string.ai_suggest_guide_hint_6,
            R.string.ai_suggest_guide_hint_7,
            R.string.ai_suggest_guide_hint_8,
            R.string.ai_suggest_cursor_hint_1,
            R.string.ai_suggest_cursor_hint_2,
            R.string.ai_suggest_cursor_hint_3,
            R.string.ai_suggest_cursor_hint_4,
            R.string.ai_suggest_cursor_hint_5,
        )

        fun startHintAnimation(
            controller: HintAnimationController,
            container: ConstraintLayout,
            cursor: View,
            hintText: TextView,
        ) {
            val dp10 = ImageUrlUtils.dpToPx(10)
            // The width is read before updateLayoutParams sets it to 10dp, because it becomes the
            // animation's upper bound.
            val cursorWidth = cursor.width
            val constraintUpdate = ViewAction(cursor, 29)
            val constraintSet = ConstraintSet()
            constraintSet.clone(container)
            constraintUpdate.invoke(constraintSet)
            constraintSet.applyTo(container)
            cursor.updateLayoutParams { width = dp10 }
            // Fixes the hint text's layout width at its current measured pixel width.
            hintText.updateLayoutParams { width = hintText.width }
            val hintIndex = v_2(0)
            val stepper = HintStepper(hintIndex, hintText, container, controller, 0)
            // The first step runs before the container is shown, so a hint is already set when it
            // appears.
            stepper.step()
            container.visibility = View.VISIBLE
            // The cursor width swings between 10dp and its original width.
            val animator = ValueAnimator.ofInt(dp10, cursorWidth)
            animator.duration = 1500L
            animator.startDelay = 200L
            animator.repeatCount = ValueAnimator.INFINITE
            animator.addUpdateListener(AnimationUpdateDispatcher(cursor, 2))
            // With REVERSE, each repeat alternates direction, so after the 200 ms start delay one
            // out-and-back cycle takes 3000 ms.
            animator.repeatMode = ValueAnimator.REVERSE
            animator.addListener(RepeatPauseListener(controller, 1500L))
            animator.addListener(AnimatorValueListener(animator, dp10, stepper))
            animator.start()
            // Kept so the controller can reach the animator later. With INFINITE repeats, it runs
            // until it is cancelled.
            controller.animators.add(animator)
        }
    }
}
