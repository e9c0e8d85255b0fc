/*
 * Animates the toolbar's first button view when the screen state flips. The four slide animations
 * are built once in the constructor and reused on each change. The current state is stored in the
 * host's logoFlipped field, so a repeated state is ignored. The first entry of buttonViews
 * animates only when it is a ViewSwitcher.
 */
package app.toolbar;

import android.view.animation.TranslateAnimation;
import android.widget.ViewAnimator;
import android.widget.ViewSwitcher;

import app.keyboard.core.ScreenStateListener;

public final class ToolbarScreenStateListener implements ScreenStateListener {
    public final ToolbarButtonsView host;
    public final TranslateAnimation outUp;
    public final TranslateAnimation inUp;
    public final TranslateAnimation outDown;
    public final TranslateAnimation inDown;

    public ToolbarScreenStateListener(ToolbarButtonsView host) {
        this.host = host;
        // For true, the old child leaves upward (0 to -1) and the new one enters from below (1 to
        // 0); the down pair mirrors this.
        this.outUp = createTranslateAnimation(0.0f, -1.0f);
        this.inUp = createTranslateAnimation(1.0f, 0.0f);
        this.outDown = createTranslateAnimation(0.0f, 1.0f);
        this.inDown = createTranslateAnimation(-1.0f, 0.0f);
    }
    // Vertical slide relative to the view's own height.
    public static TranslateAnimation createTranslateAnimation(float from, float to) {
        // Type 1 is Animation.RELATIVE_TO_SELF, so 1.0f means one full view height; each slide
        // lasts 200 ms.
        TranslateAnimation animation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, from, 1, to);
        animation.setDuration(200L);
        return animation;
    }

    @Override
    public final void onStateChanged(boolean state) {
        var thisView = this.host;
        // Skipping an unchanged state stops showNext from flipping the switcher back on a
        // duplicate call.
        if (thisView.logoFlipped != state) {
            thisView.logoFlipped = state;
            // An empty list gives null here, so nothing animates, but logoFlipped has already been
            // updated.
            Object candidate = kotlin.collections.CollectionsKt.firstOrNull(thisView.buttonViews);
            boolean isViewSwitcher = candidate instanceof ViewSwitcher;
            ViewAnimator downAnim = null;
            if (isViewSwitcher) {
                downAnim = (ViewSwitcher) candidate;
            }
            if (downAnim != null) {
                if (thisView.logoFlipped) {
                    downAnim.setOutAnimation(this.outUp);
                    downAnim.setInAnimation(this.inUp);
                } else {
                    downAnim.setOutAnimation(this.outDown);
                    downAnim.setInAnimation(this.inDown);
                }
                // showNext moves to the other child using the pair chosen above.
                downAnim.showNext();
            }
        }
    }
}
