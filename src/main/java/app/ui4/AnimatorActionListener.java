/*
 * Runs one action per kind when an animator starts, ends or is cancelled, casting the target to
 * the class that kind expects. Kind 1 acts on both start and end, applying the tint of each host
 * reached through the drawable's list m. Kind 5 resets the same two fields of an
 * ActionBarOverlayLayout on both cancel and end. Any kind above 4 or below 0 takes the default end
 * branch, so its target must be an ActionBarOverlayLayout. Kinds with no start or cancel case fall
 * back to AnimatorListenerAdapter, whose methods do nothing.
 */
package app.ui4;

import S5.c_2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.vectordrawable.graphics.drawable.f_2;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.tv.ads.controls.SideDrawerFragment;

import e2.r_2;

import j6.i_2;

import java.util.ArrayList;

// One listener class shared by several animations; kind selects what happens for the target.
public final class AnimatorActionListener extends AnimatorListenerAdapter {
    /**
     * Picks the branch in every callback; a target of the wrong class for its kind fails with
     * ClassCastException on the first callback that casts it.
     */
    public final int kind;
    public final Object target;

    public AnimatorActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch(this.kind) {
            case 5:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout)this.target ;
                actionBarOverlayLayout.J = null;
                actionBarOverlayLayout.x = false;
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
                ((HideBottomViewOnScrollBehavior)this.target ).h = null;
                break;
            case 1:
                f_2 drawable = (f_2)this.target ;
                // Iterates over a copy of m, so changes made to m during the loop do not affect
                // this pass; hosts whose B is null are skipped.
                callbacks = new ArrayList(drawable.m);
                int count = callbacks.size();

                for(int i = 0; i < count; ++i) {
                    c_2 host = ((S5.a_2)callbacks.get(i)).b;
                    ColorStateList tint = host.B;
                    if (tint != null) {
                        e1.b_2.h(drawable, tint);
                    }
                }
                break;
            case 2:
                ((r_2)this.target ).m();
                // Removing itself means m runs only on the first end, even if the same animator is
                // started again.
                animator.removeListener(this);
                break;
            case 3:
                i_2 delegate = (i_2)this.target ;
                delegate.q();
                delegate.r.start();
                break;
            case 4:
                ((SideDrawerFragment)this.target ).requireActivity().finish();
                break;
            default:
                // Reached for kind 5 and every other unmatched kind; it mirrors the cancel branch,
                // so J and x end up reset whether the animation ends or is cancelled.
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout)this.target ;
                actionBarOverlayLayout.J = null;
                actionBarOverlayLayout.x = false;
        }

    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch(this.kind) {
            case 1:
                f_2 drawable = (f_2)this.target ;
                ArrayList callbacks = new ArrayList(drawable.m);
                int count = callbacks.size();

                for(int i = 0; i < count; ++i) {
                    c_2 host = ((S5.a_2)callbacks.get(i)).b;
                    ColorStateList tint = host.B;
                    if (tint != null) {
                        // Uses the tint's color for state set F, falling back to its default color
                        // when no state matches.
                        e1.b_2.g(drawable, tint.getColorForState(host.F, tint.getDefaultColor()));
                    }
                }
                break;
            default:
                super.onAnimationStart(animator);
        }

    }
}
