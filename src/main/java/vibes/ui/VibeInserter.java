/*
 * Puts a downloaded creative into the app being typed in. insertCreative either commits the
 * content uri through the input connection, when the caller flags the format as supported and the
 * target allows it, or sends it to the target app's package with IntentVibesSender. In every path,
 * including a thrown error, the file named by the uri's path is deleted at the end.
 * VibeInsertSubscriber calls it and also reads keyboardAnalytics and mainScope from here.
 */
package vibes.ui;

import analytics.KeyboardAnalytics;

import android.net.Uri;
import android.view.inputmethod.EditorInfo;

import com.qualeren.sdk.Vibe;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;

import app.keyboard.core.Editor;
import app.keyboard.core.InputConnectionEditor;

public final class VibeInserter {
    public final IntentVibesSender intentVibesSender;
    public final KeyboardAnalytics keyboardAnalytics;
    public final CoroutineScope mainScope;
    public final Editor editor;
    public final AppContextHolder downloadVibe;

    public VibeInserter(Editor editor, IntentVibesSender intentVibesSender, AppContextHolder appContextHolder, KeyboardAnalytics keyboardAnalytics, CoroutineScope coroutineScope) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "editor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intentVibesSender, "intentVibesSender");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appContextHolder, "downloadVibe");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyboardAnalytics, "keyboardAnalytics");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coroutineScope, "mainScope");
        this.editor = editor;
        this.intentVibesSender = intentVibesSender;
        this.downloadVibe = appContextHolder;
        this.keyboardAnalytics = keyboardAnalytics;
        this.mainScope = coroutineScope;
    }

    /**
     * editor must be an InputConnectionEditor, or the casts below throw ClassCastException, which
     * still passes through the finally that deletes the file.
     */
    public static final void insertCreative(VibeInserter vibeInserter, boolean z, Uri uri, Vibe.Creative creative) {
        Editor editor = vibeInserter.editor;
        try {
            // break commit leaves this block for the share code below it, while the return inside
            // skips sharing.
            commit:
            {
                if (z) {
                    InputConnectionEditor inputConnectionEditor = (InputConnectionEditor) editor;
                    EditorInfo currentInputEditorInfo = inputConnectionEditor.ime.getCurrentInputEditorInfo();
                    // For WhatsApp the commit goes ahead only when imeOptions has the 1073741824
                    // bit: imeOptions 1073741830 has it, 6 does not; missing editor info also
                    // leads to the share path.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(currentInputEditorInfo == null ? null : currentInputEditorInfo.packageName, "com.whatsapp")) {
                        EditorInfo currentInputEditorInfo2 = inputConnectionEditor.ime.getCurrentInputEditorInfo();
                        Integer valueOf = currentInputEditorInfo2 == null ? null : Integer.valueOf(currentInputEditorInfo2.imeOptions);
                        // Without this ime option WhatsApp gets the creative through the share intent instead
                        if (valueOf == null || (valueOf.intValue() & 1073741824) != 1073741824) {
                            break commit;
                        }
                    }
                    String type = creative.getType();
                    InputConnectionEditor inputConnectionEditor2 = (InputConnectionEditor) editor;
                    EditorInfo currentInputEditorInfo3 = inputConnectionEditor2.ime.getCurrentInputEditorInfo();
                    // Only a webp creative sent to WhatsApp gets the "image/webp.wasticker" MIME
                    // type; every other case keeps the creative's own type.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(currentInputEditorInfo3 == null ? null : currentInputEditorInfo3.packageName, "com.whatsapp") && kotlin.jvm.internal.Intrinsics.areEqual(type, "image/webp")) {
                        type = "image/webp.wasticker";
                    }
                    inputConnectionEditor2.commitContent(uri, type, Uri.parse(creative.getUrl()));
                    return;
                }
            }
            // The share path needs the current editor's package; with no editor info nothing is
            // sent, yet the file is still deleted.
            EditorInfo currentInputEditorInfo4 = ((InputConnectionEditor) editor).ime.getCurrentInputEditorInfo();
            String str = currentInputEditorInfo4 == null ? null : currentInputEditorInfo4.packageName;
            if (str != null) {
                vibeInserter.intentVibesSender.shareVibeToPackage(uri, str, creative.getType());
            }
        } finally {
            // For a uri built by AppContextHolder.download, the path is the cache file's absolute
            // path, so this deletes that download.
            String path = uri.getPath();
            if (path != null) {
                new File(path).delete();
            }
        }
    }
}
