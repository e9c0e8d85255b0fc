package app.ui4;

import com.google.android.material.checkbox.MaterialCheckBox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.tv.ads.controls.SideDrawerFragment;

import androidx.transition.Transition;

import com.google.android.material.textfield.DropdownMenuEndIconDelegate;

import java.util.ArrayList;

// One listener class shared by several animations; kind selects what happens for the target.
public final class AnimatorActionListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Only kind 5 reacts to cancel. It resets J and x just as its end branch does.
        switch(this.kind) {
            case 5:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout)this.target ;
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = null;
                actionBarOverlayLayout.mAnimatingForFling = false;
                break;
            default:
                super.onAnimationCancel(animator);
        }

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ArrayList callbacks;
        switch(this.kind) {
            case 0:
                ((HideBottomViewOnScrollBehavior)this.target ).currentAnimator = null;
                break;
            case 1:
                AnimatedVectorDrawableCompat drawable = (AnimatedVectorDrawableCompat)this.target ;
                // The loop runs over a copy of m, so changes to m during a callback do not affect
                // it.
                callbacks = new ArrayList(drawable.mAnimationCallbacks);
                int count = callbacks.size();

                for(int i = 0; i < count; ++i) {
                    MaterialCheckBox host = ((S5.a_2)callbacks.get(i)).b;
                    ColorStateList tint = host.buttonTintList;
                    if (tint != null) {
                        // On end the whole tint list is passed. On start only the colour for
                        // host.F is passed.
                        androidx.core.graphics.drawable.DrawableCompat.setTintList(drawable, tint);
                    }
                }
                break;
            case 2:
                ((Transition)this.target ).end();
                // Removing itself keeps this listener from running again if the animator is
                // reused.
                animator.removeListener(this);
                break;
            case 3:
                DropdownMenuEndIconDelegate delegate = (DropdownMenuEndIconDelegate)this.target ;
                delegate.refreshIconState();
                delegate.fadeInAnim.start();
                break;
            case 4:
                ((SideDrawerFragment)this.target ).requireActivity().finish();
                break;
            // Kind 5 and any other kind not listed above end here.
            default:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout)this.target ;
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = null;
                actionBarOverlayLayout.mAnimatingForFling = false;
        }

    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch(this.kind) {
            case 1:
                AnimatedVectorDrawableCompat drawable = (AnimatedVectorDrawableCompat)this.target ;
                ArrayList callbacks = new ArrayList(drawable.mAnimationCallbacks);
                int count = callbacks.size();

                for(int i = 0; i < count; ++i) {
                    MaterialCheckBox host = ((S5.a_2)callbacks.get(i)).b;
                    ColorStateList tint = host.buttonTintList;
                    if (tint != null) {
                        // States that host.F does not match fall back to the list's default
                        // colour.
                        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, tint.getColorForState(host.currentStateChecked, tint.getDefaultColor()));
                    }
                }
                break;
            default:
                super.onAnimationStart(animator);
        }

    }
}
