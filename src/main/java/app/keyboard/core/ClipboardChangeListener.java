/*
 * Listens for primary-clip changes on the system clipboard, reads the current text through the
 * InputConnectionEditor and passes that text, which may be null, to each callback in the editor's
 * clipCallbacks.
 */
package app.keyboard.core;

import android.content.ClipboardManager;

import app.core.LogFacade;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {

    public final InputConnectionEditor editor;

    public ClipboardChangeListener(InputConnectionEditor editor) {
        this.editor = editor;
    }

    @Override
    public final void onPrimaryClipChanged() {
        String clipboardText = editor.getClipboardText();
        // Only the length is logged, never the clip content, and a null clip is logged as 0 chars.
        LogFacade.logger.info("Clipboard changed: " + (clipboardText == null ? 0 : clipboardText.length()) + " chars");
        // Iterates over a copied set, so a callback may add or remove entries in clipCallbacks
        // without breaking this loop.
        for (Function1 callback : (Set<Function1>) CollectionsKt.toSet(this.editor.clipCallbacks)) {
            callback.invoke(clipboardText);
        }
    }
}
