package app.ui4;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import androidx.customview.widget.ViewDragHelper;

import androidx.core.view.ViewCompat;

/**
 * Drag callback for a swipe-to-dismiss view: it keeps the drag horizontal, fades the view with
 * distance, and on release settles it back or off to one side.
 */
public final class SwipeDismissDragCallback extends ViewDragHelper.Callback {
    public int initialLeft;
    public final SwipeDismissBehavior behavior;
    public int activePointerId;

    public SwipeDismissDragCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        // -1 means no pointer is captured, so n accepts any pointer.
        this.activePointerId = -1;
    }

    @Override // ViewDragHelper.Callback
    public final int clampViewPositionHorizontal(View view, int proposedLeft, int dx) {
        int left;
        int width;
        int left2;
        WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
        boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        int swipeDirection = swipeDismissBehavior.swipeDirection;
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
        return Math.min(Math.max(left, proposedLeft), left2);
    }

    @Override // ViewDragHelper.Callback
    public final int clampViewPositionVertical(View view, int top, int dy) {
        // Returning the current top keeps the view from moving vertically.
        return view.getTop();
    }

    @Override // ViewDragHelper.Callback
    public final int getViewHorizontalDragRange(View view) {
        // The horizontal drag range is one view width.
        return view.getWidth();
    }

    @Override // ViewDragHelper.Callback
    public final void onViewCaptured(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.initialLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            // c is true only while the parent is asked to stop intercepting touches.
            swipeDismissBehavior.requestingDisallowInterceptTouchEvent = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.requestingDisallowInterceptTouchEvent = false;
        }
    }

    @Override // ViewDragHelper.Callback
    public final void onViewDragStateChanged(int state) {
    }

    @Override // ViewDragHelper.Callback
    public final void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
        float width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // e and f are fractions of the width. With width 200, e 0.1 and f 0.6, the fade runs from
        // 20 to 120 px, and a distance of 70 gives alpha 0.5. If both ends are equal, the first
        // two branches cover every distance, so the division is never reached.
        float startDistance = swipeDismissBehavior.alphaStartSwipeDistance * width;
        float endDistance = view.getWidth() * swipeDismissBehavior.alphaEndSwipeDistance;
        float distance = Math.abs(left - this.initialLeft);
        if (distance <= startDistance) {
            view.setAlpha(1.0f);
        } else if (distance >= endDistance) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((distance - startDistance) / (endDistance - startDistance))), 1.0f));
        }
    }

    @Override // ViewDragHelper.Callback
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        // Releasing frees the capture, so the next drag may use any pointer.
        this.activePointerId = -1;
        int width = view.getWidth();
        boolean dismiss = false;
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        int targetLeft;
        settle: {
            if (xVelocity != 0.0f) {
                WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
                boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
                int swipeDirection = swipeDismissBehavior.swipeDirection;
                // Direction 2 dismisses on any fling; 0 and 1 only when flung towards their own side.
                if (swipeDirection != 2 && (swipeDirection == 0 ? isRtl ? !(xVelocity < 0.0f) : !(xVelocity > 0.0f)
                        : swipeDirection != 1 || (isRtl ? !(xVelocity > 0.0f) : !(xVelocity < 0.0f)))) {
                    targetLeft = this.initialLeft;
                    break settle;
                }
            } else {
                int dragged = view.getLeft() - this.initialLeft;
                // Without a fling the view must be dragged at least half its width.
                int threshold = Math.round(view.getWidth() * 0.5f);
                if (Math.abs(dragged) < threshold) {
                    targetLeft = this.initialLeft;
                    break settle;
                }
            }
            // A dismiss goes one width past initialLeft. A left fling goes left; otherwise the
            // side the view now sits on decides.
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
            dismiss = true;
        }
        // The runnable is posted only when settling has begun, and it carries whether this is a
        // dismiss.
        if (swipeDismissBehavior.viewDragHelper.settleCapturedViewAt(targetLeft, view.getTop())) {
            SwipeDismissBehavior.SettleRunnable settleRunnable = new SwipeDismissBehavior.SettleRunnable(swipeDismissBehavior, view, dismiss);
            WeakHashMap weakHashMap2 = ViewCompat.sViewPropertyAnimatorMap;
            ViewCompat.postOnAnimation(view, settleRunnable);
        }
    }

    @Override // ViewDragHelper.Callback
    public final boolean tryCaptureView(View view, int pointerId) {
        // A second pointer cannot take over a drag that is in progress.
        int capturedPointerId = this.activePointerId;
        return (capturedPointerId == -1 || capturedPointerId == pointerId) && this.behavior.canSwipeDismissView(view);
    }
}
