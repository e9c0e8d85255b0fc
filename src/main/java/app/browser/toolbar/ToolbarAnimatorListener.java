/*
 * Animator listener for a browser toolbar; mode 0 means hide and any other value means show. For
 * show, the toolbar is made visible when the animation starts. At the end, hide makes it
 * invisible, and both modes clear the toolbar's animator reference. Cancel and repeat do nothing
 * in either mode.
 */
package app.browser.toolbar;

import android.animation.Animator;

import com.jalbedor.browser.presentation.screen.BrowserToolbarView;

public final class ToolbarAnimatorListener implements Animator.AnimatorListener {
    public final int mode;
    public final BrowserToolbarView toolbar;

    public ToolbarAnimatorListener(BrowserToolbarView browserToolbarView, int kind) {
        this.mode = kind;
        this.toolbar = browserToolbarView;
    }

    private final void handleCancel(Animator animation) {
    }

    private final void handleEnd(Animator animation) {
    }

    private final void handleRepeat(Animator animation) {
    }

    private final void handleStart(Animator animation) {
    }

    private final void handleReset(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        int mode = this.mode;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0:
                BrowserToolbarView toolbar = this.toolbar;
                // 4 is View.INVISIBLE: the toolbar keeps its layout space and only disappears once
                // the hide animation is finished.
                toolbar.setVisibility(4);
                toolbar.animator = null;
                return;
            default:
                // For show, visibility was already set at start, so only the animator reference is
                // cleared.
                this.toolbar.animator = null;
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        int mode = this.mode;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.mode) {
            case 0:
                break;
            default:
                // 0 is View.VISIBLE, so the toolbar can be seen throughout its show animation.
                this.toolbar.setVisibility(0);
                break;
        }
    }
}
