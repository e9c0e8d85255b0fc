/*
 * A toolbar button that, when tapped, reports a tap event to analytics and then inserts the
 * current clipboard text into the editor. It registers itself as a lifecycle listener in the
 * constructor. It subscribes its clipboard callback on start and unsubscribes it on stop, so
 * clipboard changes reach updateState only between those two calls.
 */
package app.clipboard;

import reporting.ButtonEvents;

import app.tracking.Analytics;
import app.tracking.AnalyticsEvent;
import app.analytics.ScreenEvent;

import app.keyboard.core.ButtonBase;
import app.keyboard.core.Editor;
import app.keyboard.core.ImeLifecycleListener;
import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.LifecycleOwnerImpl;

import kotlin.jvm.functions.Function1;

public final class ClipboardButton extends ButtonBase implements ImeLifecycleListener {
    public final Editor editor;
    public final Analytics analytics;
    /**
     * Held in one field so that onStart and onStop pass the same instance to add and remove.
     */
    public final Function1<String, kotlin.Unit> clipboardCallback = text -> { updateState(text); return kotlin.Unit.INSTANCE; };

    public ClipboardButton(Editor editor, LifecycleOwner lifecycleOwner, Analytics analytics) {
        this.editor = editor;
        this.analytics = analytics;
        setScrollOffset(2131231163);
        ((LifecycleOwnerImpl) lifecycleOwner).addLifecycleListener(this);
        setBadgeCount(2131951913);
    }

    @Override
    public void onAction() {
        AnalyticsEvent event = ButtonEvents.buttonTappedEvent("clipboard", ScreenEvent.TOOLBAR);
        analytics.dispatch(event, false);
        InputConnectionEditor ic = (InputConnectionEditor) editor;
        String clipboardText = ic.getClipboardText();
        // With null clipboard text nothing is inserted, but the tap has already been reported
        // above.
        if (clipboardText != null) {
            ic.commitComposedText(clipboardText);
        }
    }

    public void updateState(String clipboardText) {
        setEnabled(clipboardText == null || clipboardText.length() == 0);
    }

    @Override
    public void onStart() {
        InputConnectionEditor ic = (InputConnectionEditor) editor;
        ic.addClipboardCallback(clipboardCallback);
        // Applies the current clipboard text at once rather than waiting for the first callback.
        updateState(ic.getClipboardText());
    }

    @Override
    public void onStop() {
        InputConnectionEditor ic = (InputConnectionEditor) editor;
        ic.removeClipboardCallback(clipboardCallback);
    }

    @Override public void onPause2() {}
    @Override public void onResume() {}
    @Override public void onDestroy() {}
    @Override public void onBackPressed() {}
    @Override public void updateViewLayout() {}
}
