/*
 * Handles horizontal drags for a SwipeDismissBehavior. i records the captured pointer and the
 * view's starting left. b clamps each horizontal move to a range chosen by the behavior's
 * direction d and the layout direction, while c keeps the top fixed. k fades alpha with the
 * distance dragged. When the drag is released, l chooses between settling back at the start and
 * moving a full width away, and sets a dismiss flag accordingly. activePointerId is -1 while no
 * pointer is captured, and n accepts a capture only for that same pointer or when none is held.
 */
package app.ui4;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import jb.n_2;

import n1.F_2;
import n1.G_2;
import n1.Y_2;

public final class SwipeDismissDragCallback extends n_2 {
    /**
     * The view's left at capture time; every clamp, fade distance and settle target is measured
     * from it.
     */
    public int initialLeft;
    public final SwipeDismissBehavior behavior;
    /**
     * Set by i, reset to -1 by l; -1 means no pointer is held.
     */
    public int activePointerId;

    public SwipeDismissDragCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        this.activePointerId = -1;
    }

    @Override // jb.n_2
    public final int b(View view, int proposedLeft) {
        int left;
        int width;
        int left2;
        WeakHashMap weakHashMap = Y_2.a;
        boolean isRtl = G_2.d(view) == 1;
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        int swipeDirection = swipeDismissBehavior.d;
        // With d 0 the view moves only toward the end side (right, or left when isRtl), with d 1
        // only toward the start side, and any other value allows both. For example, initialLeft
        // 100, width 300, d 0 and not RTL give the range 100..400.
        if (swipeDirection == 0) {
            if (isRtl) {
                left = this.initialLeft - view.getWidth();
                left2 = this.initialLeft;
            } else {
                left = this.initialLeft;
                width = view.getWidth();
                left2 = left + width;
            }
        } else if (swipeDirection != 1) {
            left = this.initialLeft - view.getWidth();
            left2 = view.getWidth() + this.initialLeft;
        } else if (isRtl) {
            left = this.initialLeft;
            width = view.getWidth();
            left2 = left + width;
        } else {
            left = this.initialLeft - view.getWidth();
            left2 = this.initialLeft;
        }
        // Clamps proposedLeft into [left, left2]; with the range 100..400, a proposed 50 becomes
        // 100 and 450 becomes 400.
        return Math.min(Math.max(left, proposedLeft), left2);
    }

    @Override // jb.n_2
    public final int c(View view, int top) {
        // Returning the current top means vertical movement never happens.
        return view.getTop();
    }

    @Override // jb.n_2
    public final int f(View view) {
        return view.getWidth();
    }

    @Override // jb.n_2
    public final void i(View view, int pointerId) {
        this.activePointerId = pointerId;
        // Recorded before any move, so later distances are relative to where the view was when
        // this pointer took it.
        this.initialLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            // c is true only while the parent is asked to stop intercepting touches, and is
            // cleared immediately afterwards.
            swipeDismissBehavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.c = false;
        }
    }

    @Override // jb.n_2
    public final void j(int state) {
    }

    @Override // jb.n_2
    public final void k(View view, int left, int top) {
        float width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // Fading starts after fraction e of the width and finishes at fraction f. For example,
        // width 200, e 0.1 and f 0.6 give 20 and 120, so a drag of 70 sets alpha to 1 - 50/100 =
        // 0.5.
        float startDistance = swipeDismissBehavior.e * width;
        float endDistance = view.getWidth() * swipeDismissBehavior.f;
        // abs makes dragging either way fade the view the same.
        float distance = Math.abs(left - this.initialLeft);
        if (distance <= startDistance) {
            view.setAlpha(1.0f);
        } else if (distance >= endDistance) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((distance - startDistance) / (endDistance - startDistance))), 1.0f));
        }
    }

    @Override // jb.n_2
    public final void l(View view, float xVelocity, float yVelocity) {
        // The drag is over, so the pointer slot is freed for the next capture.
        this.activePointerId = -1;
        int width = view.getWidth();
        boolean dismiss = false;
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        int targetLeft;
        settle: {
            if (xVelocity != 0.0f) {
                WeakHashMap weakHashMap = Y_2.a;
                boolean isRtl = G_2.d(view) == 1;
                int swipeDirection = swipeDismissBehavior.d;
                // Direction 2 dismisses on any fling; 0 and 1 only when flung towards their own side.
                if (swipeDirection != 2 && (swipeDirection == 0 ? isRtl ? !(xVelocity < 0.0f) : !(xVelocity > 0.0f)
                        : swipeDirection != 1 || (isRtl ? !(xVelocity > 0.0f) : !(xVelocity < 0.0f)))) {
                    // A fling with a d other than 0, 1 or 2 also lands here, so the view returns
                    // to initialLeft without dismissing.
                    targetLeft = this.initialLeft;
                    break settle;
                }
            } else {
                // For example, width 300 gives a threshold of 150, so a drag of 120 snaps back
                // while 160 goes on to dismiss.
                int dragged = view.getLeft() - this.initialLeft;
                // Without a fling the view must be dragged at least half its width.
                int threshold = Math.round(view.getWidth() * 0.5f);
                if (Math.abs(dragged) < threshold) {
                    targetLeft = this.initialLeft;
                    break settle;
                }
            }
            // The dismiss target is one width away. A leftward fling always goes left; otherwise
            // the view goes toward the side it is on now, so initialLeft 0, width 300 and a view
            // at -200 with zero velocity give -300.
            if (!(xVelocity < 0.0f)) {
                int left = view.getLeft();
                int initial = this.initialLeft;
                if (left >= initial) {
                    targetLeft = initial + width;
                } else {
                    targetLeft = this.initialLeft - width;
                }
            } else {
                targetLeft = this.initialLeft - width;
            }
            // Reached only on the dismissing paths; every break above leaves dismiss false.
            dismiss = true;
        }
        // Only when behavior.a.n returns true for the target is an s6.b_2 built with the dismiss
        // flag and handed to F_2.m with the view; otherwise nothing more happens here.
        if (swipeDismissBehavior.a.n(targetLeft, view.getTop())) {
            s6.b_2 settleRunnable = new s6.b_2(swipeDismissBehavior, view, dismiss);
            WeakHashMap weakHashMap2 = Y_2.a;
            F_2.m(view, settleRunnable);
        }
    }

    @Override // jb.n_2
    public final boolean n(View view, int pointerId) {
        int capturedPointerId = this.activePointerId;
        // A capture succeeds when no pointer is held or the same pointer asks again, and
        // behavior.r also accepts the view.
        return (capturedPointerId == -1 || capturedPointerId == pointerId) && this.behavior.r(view);
    }
}
