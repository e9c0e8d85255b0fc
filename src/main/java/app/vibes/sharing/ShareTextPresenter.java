/*
 * Keyboard button that shares the current clipboard text by filling a link template and opening
 * the result through a LinkOpener. The constructor registers the presenter as an IME lifecycle
 * listener. onStart attaches a ClipboardTextWatcher to the editor's clipboard callbacks and feeds
 * it the current text, onStop detaches it, and updateViewLayout feeds it again. onAction reads the
 * clipboard, builds the link with buildShareText, and opens it only when a template is present.
 */
package app.vibes.sharing;

import kotlin.text.StringsKt;

import app.core.LinkOpener;

import app.core.LogFacade;

import android.net.Uri;


import kotlin.jvm.internal.Intrinsics;

import app.keyboard.core.ButtonBase;
import app.keyboard.core.Editor;
import app.keyboard.core.ImeLifecycleListener;
import app.keyboard.core.InputConnectionEditor;
import app.keyboard.core.LifecycleOwner;
import app.keyboard.core.LifecycleOwnerImpl;

public final class ShareTextPresenter extends ButtonBase implements ImeLifecycleListener {
    public final ClipboardTextWatcher textCallback$delegate;
    public final LinkOpener sharer;
    public final String template;
    public final Editor editor;

    /**
     * Only editor and lifecycleOwner are null-checked; a null or blank template makes
     * buildShareText return null, so onAction does nothing. The lifecycleOwner must be a
     * LifecycleOwnerImpl because the registration casts to it.
     */
    public ShareTextPresenter(String str, Editor editor, LinkOpener linkOpener, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(editor, "editor");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.template = str;
        this.editor = editor;
        this.sharer = linkOpener;
        this.textCallback$delegate = new ClipboardTextWatcher(this);
        LogFacade.logger.info("init");
        this.title = "deeplink";
        setScrollOffset(2131231164);
        setBadgeCount(2131952252);
        ((LifecycleOwnerImpl) lifecycleOwner).addLifecycleListener(this);
    }

    // Puts the URL-encoded text into the template's [[KB_TEXT]] placeholder; null when there is no usable template.
    public final String buildShareText(String paste) {
        String tmpl;
        String text;
        String string;
        tmpl = this.template;
        if (tmpl != null && !StringsKt.isBlank(tmpl)) {
            // The clipboard text is cut to its first 1024 characters before encoding, and a null
            // paste stays null.
            text = paste != null ? StringsKt.take(paste, 1024) : null;
            string = Uri.encode(text);
            // Uri.encode returns null for null input, so a missing clipboard leaves an empty
            // placeholder rather than the word null. For example, template "q=[[KB_TEXT]]" with
            // paste "a b" gives "q=a%20b", and every occurrence of the placeholder is replaced.
            if (string != null) {
                return StringsKt.replace(tmpl, "[[KB_TEXT]]", string, false);
            }
            return StringsKt.replace(tmpl, "[[KB_TEXT]]", "", false);
        }
        return null;
    }

    @Override
    public void onAction() {
        // The clipboard is read at the moment of the tap rather than taken from the watcher, and
        // the editor must be an InputConnectionEditor.
        String clipText = ((InputConnectionEditor) this.editor).getClipboardText();
        String shareText = buildShareText(clipText);
        if (shareText != null) {
            this.sharer.openLink(shareText, true, true, true);
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
        LogFacade.logger.verbose("onStart");
        InputConnectionEditor inputEditor = (InputConnectionEditor) this.editor;

        ClipboardTextWatcher switchLambda = this.textCallback$delegate;
        // The watcher is registered before the current text is read, so a change that arrives
        // right after start still reaches it; the explicit invoke then syncs the watcher with the
        // text already present.
        inputEditor.addClipboardCallback(switchLambda);
        String clipText = ((InputConnectionEditor) this.editor).getClipboardText();
        this.textCallback$delegate.invoke(clipText);
    }

    @Override
    public void onStop() {
        LogFacade.logger.verbose("onStop");
        InputConnectionEditor inputEditor = (InputConnectionEditor) this.editor;

        ClipboardTextWatcher switchLambda = this.textCallback$delegate;
        // Removing the same watcher instance undoes the onStart registration, so repeated
        // start/stop pairs do not pile up callbacks.
        inputEditor.removeClipboardCallback(switchLambda);
    }

    @Override
    public void updateViewLayout() {
        // Feeds the watcher the current clipboard again without changing the callback
        // registration.
        LogFacade.logger.verbose("onRestart");
        String clipText = ((InputConnectionEditor) this.editor).getClipboardText();
        this.textCallback$delegate.invoke(clipText);
    }
}
