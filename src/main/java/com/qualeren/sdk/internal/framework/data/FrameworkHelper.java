package com.qualeren.sdk.internal.framework.data;

/**
 * Evaluator slot of TriggerConditionsState for ConditionOr; the rule itself runs in
 * TriggerConditionsState.isSatisfied.
 */
public final class FrameworkHelper {
    public final int kind;

    public FrameworkHelper(int kind) {
        this.kind = kind;
    }

    /** The emoji grid's tap animation of a cell (the emoji adapter's onEmojiClickedAnimator): a short bounce. */
    public static android.animation.ValueAnimator createAnimator(android.view.View view) {
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(1f, 1.2f, 1f);
        animator.setDuration(150);
        animator.addUpdateListener(a -> {
            view.setScaleX((Float) a.getAnimatedValue());
            view.setScaleY((Float) a.getAnimatedValue());
        });
        return animator;
    }
}
