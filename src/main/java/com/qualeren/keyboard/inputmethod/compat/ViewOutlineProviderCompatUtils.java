package com.qualeren.keyboard.inputmethod.compat;

import android.graphics.Outline;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Gives the keyboard's root view an outline that starts at the visible top inset, so the shadow
 * the system draws sits at the top of what the keyboard shows, not at the top of its window.
 */
public final class ViewOutlineProviderCompatUtils {
    private ViewOutlineProviderCompatUtils() {
    }

    /** Takes the insets the service computed. */
    public interface InsetsUpdater {
        void setInsets(InputMethodService.Insets insets);
    }

    public static InsetsUpdater setInsetsOutlineProvider(View view) {
        InsetsOutlineProvider provider = new InsetsOutlineProvider(view);
        view.setOutlineProvider(provider);
        return provider;
    }

    private static final class InsetsOutlineProvider extends ViewOutlineProvider implements InsetsUpdater {
        private final View mView;
        private int mLastVisibleTopInsets = -1;

        InsetsOutlineProvider(View view) {
            mView = view;
        }

        @Override
        public void setInsets(InputMethodService.Insets insets) {
            int visibleTopInsets = insets.visibleTopInsets;
            if (mLastVisibleTopInsets != visibleTopInsets) {
                mLastVisibleTopInsets = visibleTopInsets;
                mView.invalidateOutline();
            }
        }

        @Override
        public void getOutline(View view, Outline outline) {
            if (mLastVisibleTopInsets == -1) {
                ViewOutlineProvider.BACKGROUND.getOutline(view, outline);
                return;
            }
            outline.setRect(view.getLeft(), mLastVisibleTopInsets, view.getRight(), view.getBottom());
        }
    }
}
