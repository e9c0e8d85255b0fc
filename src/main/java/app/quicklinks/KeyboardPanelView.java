/*
 * Panel that hosts a QuickLinksView inside a FrameLayout. createView builds the layout, getView
 * returns it and destroy empties and drops it. The status holder starts at EditorHolder.INIT and
 * is not changed by this class, and the attach and detach callbacks do nothing.
 */
package app.quicklinks;

import panels.EditorHolder;
import panels.StickerPacksViewModel;

import streams.Flows;
import streams.NavigatorHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import checks.NullChecks;

public final class KeyboardPanelView implements StickerPacksViewModel {
    public final Context context;
    public FrameLayout layout;

    public final NavigatorHolder status;

    public KeyboardPanelView(Context context) {
        this.context = context;
        this.status = new NavigatorHolder(Flows.newState(EditorHolder.INIT));
    }

    @Override // panels.StickerPacksViewModel
    public final void createView() {
        FrameLayout frameLayout = new FrameLayout(this.context);
        Context context = frameLayout.getContext();
        NullChecks.checkValueNotNull(context, "getContext(...)");
        // The quick links view gets MATCH_PARENT (-1) width and WRAP_CONTENT (-2) height inside
        // the frame.
        frameLayout.addView(new QuickLinksView(context), new FrameLayout.LayoutParams(-1, -2));
        this.layout = frameLayout;
    }

    @Override // panels.StickerPacksViewModel
    public final void destroy() {
        ViewGroup frameLayout = this.layout;
        // Removing the child detaches the QuickLinksView, which runs its unbind through
        // onDetachedFromWindow when it was attached to a window.
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        this.layout = null;
    }

    @Override // panels.StickerPacksViewModel
    public final NavigatorHolder getStatus() {
        return this.status;
    }

    @Override // panels.StickerPacksViewModel
    public final View getView() {
        // Returns null before createView has run and after destroy.
        return this.layout;
    }

    @Override // panels.StickerPacksViewModel
    public final void onAttach() {
    }

    @Override // panels.StickerPacksViewModel
    public final void onDetach() {
    }

    public final String toString() {
        // The identity-based hash code tells panel instances apart in the string form.
        return KeyboardPanelView.class.getSimpleName() + "[" + hashCode() + "]";
    }
}
