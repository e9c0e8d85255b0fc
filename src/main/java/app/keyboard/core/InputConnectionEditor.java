/*
 * Carries out editing requests against the InputConnection the IME currently exposes. That is
 * either the host app's field or a view that replaceInputConnection put in its place. One
 * clipboard listener is registered with the system when the first callback arrives and removed
 * when the last one leaves. replaceInputConnection and restoreInputConnection write the same three
 * IME fields, and they must be paired. Text rewrites go through replaceTextWithCommit, which
 * empties the field before committing.
 */
package app.keyboard.core;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;

import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.keyboard.inputmethod.keyboard.Key;
import com.qualeren.keyboard.inputmethod.keyboard.Keyboard;
import com.qualeren.keyboard.inputmethod.keyboard.KeyboardView;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.LinkedHashSet;

import ui.viewbinding.InputViewBinding;

public final class InputConnectionEditor implements Editor {
  /**
   * A set, so adding the same callback twice stores it once and one remove drops it; iteration
   * follows insertion order.
   */
  public final LinkedHashSet clipCallbacks;
  public final ClipboardChangeListener clipListener;
  /**
   * Records whether clipListener is registered, so it is registered at most once however many
   * callbacks are added.
   */
  public boolean clipListenerRegistered;
  /**
   * The clipboard service is looked up on first use, not at construction.
   */
  public final kotlin.Lazy clipboardManager$delegate;
  public final MochaIME ime;

  public InputConnectionEditor(MochaIME ime) {
    this.ime = ime;
    this.clipboardManager$delegate = kotlin.LazyKt.lazy(() -> (ClipboardManager) ime.getSystemService(Context.CLIPBOARD_SERVICE));
    this.clipCallbacks = new LinkedHashSet();
    this.clipListener = new ClipboardChangeListener(this);
  }

  @Override
  public void addClipboardCallback(Function1 callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    if (!this.clipListenerRegistered) {
      // Once the flag is set, later calls only add to the set. Example: adding A and then B gives
      // one registration and two callbacks.
      this.clipListenerRegistered = true;
      ((ClipboardManager) this.clipboardManager$delegate.getValue()).addPrimaryClipChangedListener(this.clipListener);
    }
    this.clipCallbacks.add(callback);
  }

  @Override
  public void addTextTypeCallback(Function1 callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    this.ime.textTypeCallbacks.add(callback);
  }

  @Override
  public void commitComposedText(CharSequence text) {
    Intrinsics.checkNotNullParameter(text, "text");
    InputConnection inputConnection = this.ime.getCurrentInputConnection();
    // This method requires a connection; with none it throws instead of doing nothing.
    Intrinsics.checkNotNull(inputConnection);
    InputConnection ic = inputConnection;
    // commitText replaces any composing text, so finishing the composition first keeps the word in
    // progress and inserts the new text after it.
    ic.finishComposingText();
    // A new cursor position of 1 places the cursor just after the inserted text.
    ic.commitText(text, 1);
  }

  @Override
  public void commitContent(Uri contentUri, String mimeType, Uri linkUri) {
    InputConnection ic;
    EditorInfo editor;
    InputContentInfoCompat contentInfo;
    Intrinsics.checkNotNullParameter(contentUri, "contentUri");
    Intrinsics.checkNotNullParameter(mimeType, "mimeType");
    // The description has an empty label and lists only the given MIME type.
    ClipDescription description = new ClipDescription("", new String[]{mimeType});
    int sdk = Build.VERSION.SDK_INT;

    if (sdk >= 25) {
      contentInfo = new InputContentInfoCompat(contentUri, description, linkUri);
    } else {
      contentInfo = new InputContentInfoCompat(contentUri, description, linkUri);
    }
    MochaIME mochaIme = this.ime;
    // Without a connection or an editor description the content is dropped.
    if ((ic = mochaIme.getCurrentInputConnection()) == null || (editor = mochaIme.getCurrentInputEditorInfo()) == null) {
      return;
    }
    int flags = 0;

    // On API 25 and later, flag 1 asks the platform to grant the receiving app read access to the
    // URI. Older versions instead grant read permission to the target package directly (the 1
    // passed to grantUriPermission is the read flag), and flags stays 0.
    if (sdk >= 25) {
      flags = 1;
    } else {
      mochaIme.grantUriPermission(editor.packageName, contentUri, 1);
    }
    if (sdk >= 25) {
      // The boolean result of commitContent is ignored.
      ic.commitContent((InputContentInfo) contentInfo.unwrap(), flags, null);
      return;
    }
    int mode = 0;
    if (sdk >= 25) {
      mode = 1;
    } else {
      // Below API 25 the field's extras show which key names it understands. The androidx key
      // alone gives mode 3, the support library key alone gives mode 2, both give mode 4, and
      // neither leaves mode 0.
      BaseBundle extras = editor.extras;
      if (extras != null) {
        boolean supports = extras.containsKey("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES");
        boolean supportsDev = editor.extras.containsKey("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES");
        if (supports && supportsDev) {
          mode = 4;
        } else if (supports) {
          mode = 3;
        } else if (supportsDev) {
          mode = 2;
        }
      }
    }
    // Mode 0 returns here, because the field lists no support for content. Mode 2 switches every
    // key below to the support library names, and modes 3 and 4 use the androidx names.
    boolean useDev = false;
    if (mode != 2) {
      if (mode != 3 && mode != 4) {
        return;
      }
    } else {
      useDev = true;
    }
    // Example: extras holding only the support library key give mode 2, so every bundle key and
    // the command name start with android.support.v13; flags is 0 and the options entry is null.
    Bundle b = new Bundle();
    String str = useDev ? "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_URI" : "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_URI";
    b.putParcelable(str, contentInfo.getContentUri());
    String str2 = useDev ? "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_DESCRIPTION" : "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_DESCRIPTION";
    b.putParcelable(str2, contentInfo.getDescription());
    String str3 = useDev ? "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_LINK_URI" : "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_LINK_URI";
    b.putParcelable(str3, contentInfo.getLinkUri());
    String str4 = useDev ? "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_FLAGS" : "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_FLAGS";
    b.putInt(str4, flags);
    String str5 = useDev ? "android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_OPTS" : "androidx.core.view.inputmethod.InputConnectionCompat.CONTENT_OPTS";
    b.putParcelable(str5, null);

    String commitName = useDev ? "android.support.v13.view.inputmethod.InputConnectionCompat.COMMIT_CONTENT" : "androidx.core.view.inputmethod.InputConnectionCompat.COMMIT_CONTENT";
    // The result of the private command is ignored.
    ic.performPrivateCommand(commitName, b);
  }

  /**
   * Returns the text of the primary clip's first item. It returns null when there is no clip or
   * that item has no text, such as a clip holding only a URI.
   */
  public String getClipboardText() {
    ClipData primaryClip = ((ClipboardManager) this.clipboardManager$delegate.getValue()).getPrimaryClip();
    if (primaryClip != null) {
      ClipData.Item item = primaryClip.getItemAt(0);
      if (item != null) {
        CharSequence text = item.getText();
        if (text != null) {
          return text.toString();
        }
      }
    }
    return null;
  }

  @Override
  public void handleSelectAll() {
    InputConnection inputConnection = this.ime.getCurrentInputConnection();
    // getSelectedText returns null when nothing is selected, so a non-null result means part of
    // the text is selected.
    boolean hasSelection = inputConnection != null && inputConnection.getSelectedText(0) != null;
    ExtractedTextRequest request = new ExtractedTextRequest();
    InputConnection conn = this.ime.getCurrentInputConnection();
    ExtractedText extractedText = conn != null ? conn.getExtractedText(request, 0) : null;
    // There are three outcomes. With a selection, the cursor collapses to the start of the text.
    // With non-empty text, the field is rewritten with its own surrounding text, leaving the
    // cursor at the end. With no or empty text, a space is committed and then cleared, so the
    // field ends empty. Example: "abc" with no selection ends as "abc" with the cursor after the
    // c.
    if (hasSelection) {
      InputConnection ic = this.ime.getCurrentInputConnection();
      if (ic != null) {
        ic.setSelection(0, 0);
      }
    } else if (extractedText != null) {
      CharSequence text = extractedText.text;
      if (text != null && text.length() > 0) {
        replaceTextWithCommit(getSurroundingText());
      } else {
        replaceTextWithCommit(" ");
        replaceTextWithCommit("");
      }
    } else {
      replaceTextWithCommit(" ");
      replaceTextWithCommit("");
    }
  }

  @Override
  public String getSurroundingText() {
    InputConnection inputConnection = this.ime.getCurrentInputConnection();
    if (inputConnection == null) {
      return "";
    }
    InputConnection ic = inputConnection;
    // At most 5000 characters are read on each side of the cursor, and a side the connection
    // cannot supply counts as empty. Example: a 12000-character field with the cursor at 6000
    // yields characters 1000 to 11000, 10000 in all.
    CharSequence before = ic.getTextBeforeCursor(5000, 0);
    if (before == null) {
      before = "";
    }
    CharSequence after = ic.getTextAfterCursor(5000, 0);
    if (after == null) {
      after = "";
    }

    String stringBuilder = new StringBuilder().append(before).append(after).toString();
    return stringBuilder;
  }

  @Override
  public void removeTextTypeCallback(Function1 callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    this.ime.textTypeCallbacks.remove(callback);
  }

  @Override
  public void replaceInputConnection(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    // Only the package name is filled in before the view builds its connection from this
    // EditorInfo.
    EditorInfo editorInfo = new EditorInfo();
    editorInfo.packageName = this.ime.getPackageName();

    EditorInfo editorInfo2 = editorInfo;
    this.ime.replacedInputConnection = view.onCreateInputConnection(editorInfo2);
    this.ime.replacedEditorInfo = editorInfo2;
    this.ime._replacedInputConnectionView = view;

    // The connection, editor info and view are recorded before the callback, so it runs with the
    // replacement already in place.
    this.ime.onReplaceInputConnection();
    if (view instanceof TextView) {
      final TextView textView = (TextView) view;

      // The TextView's selection at takeover seeds these holders. SelectionSyncDelegate shares and
      // updates them, so its first report starts from this selection.
      final Ref.IntRef selectionStartLocal = new Ref.IntRef();
      selectionStartLocal.element = textView.getSelectionStart();

      final Ref.IntRef selectionEndLocal = new Ref.IntRef();
      selectionEndLocal.element = textView.getSelectionEnd();

      // This replaces any accessibility delegate the TextView already had.
      textView.setAccessibilityDelegate(new SelectionSyncDelegate(textView, ime, selectionStartLocal, selectionEndLocal));
    }
  }

  @Override
  public void replaceTextWithCommit(String text) {
    Intrinsics.checkNotNullParameter(text, "text");
    InputConnection inputConnection = this.ime.getCurrentInputConnection();
    if (inputConnection != null) {
      InputConnection inputConnection2 = inputConnection;
      // deleteSurroundingText leaves selected text in place, so the selection is collapsed to
      // position 0 first; the after-cursor range then covers the whole field.
      inputConnection2.setSelection(0, 0);
    }
    InputConnection inputConnection3 = this.ime.getCurrentInputConnection();
    // From here a connection is required: the first lookup allows it to be absent, but this one
    // throws.
    Intrinsics.checkNotNull(inputConnection3);
    InputConnection ic = inputConnection3;
    ic.finishComposingText();
    // Integer.MAX_VALUE on both sides deletes everything before and after the cursor, whatever the
    // field length.
    ic.deleteSurroundingText(Integer.MAX_VALUE, Integer.MAX_VALUE);
    ic.commitText(text, 1);
  }

  @Override
  public void restoreInputConnection() {

    // The fields are cleared before the callbacks run, so both see no replacement recorded. A
    // delegate put on a TextView by replaceInputConnection stays on that view.
    this.ime.replacedInputConnection = null;
    this.ime.replacedEditorInfo = null;
    this.ime._replacedInputConnectionView = null;

    this.ime.onRestoreInputConnection();
    this.ime.onReplaceInputConnection();
  }

  /** The keyboard service whose field this edits. */
  public MochaIME getService() {
    return this.ime;
  }

  /** The whole text of the field (or of the view that took the input over). */
  @Override
  public CharSequence currentText() {
    return getSurroundingText();
  }

  public void removeClipboardCallback(Function1 callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    this.clipCallbacks.remove(callback);
    // Removing a callback that was never added changes nothing. The listener is unregistered only
    // when the set becomes empty, and a later addClipboardCallback registers it again.
    if (this.clipCallbacks.isEmpty() && this.clipListenerRegistered) {
      this.clipListenerRegistered = false;
      ((ClipboardManager) this.clipboardManager$delegate.getValue()).removePrimaryClipChangedListener(this.clipListener);
    }
  }

  /** The input view is built again after a configuration change: a taken-over input goes back. */
  public void onConfigurationChanged() {
    // Restores only when a connection was replaced, so the restore callbacks do not run otherwise.
    if (this.ime.replacedInputConnection != null) {
      restoreInputConnection();
    }
  }

  /** Lets go of the keyboard's editing state: the composing text is committed as it stands (the field keeps its text). */
  @Override
  public void clear() {
    InputConnection ic = this.ime.getCurrentInputConnection();
    if (ic != null) {
      ic.finishComposingText();
    }
  }

  @Override
  public void setKeyHighlight(int keyCode, boolean isHighlighted) {
    InputViewBinding inputViewBinding = this.ime.getViewBinding();
    KeyboardView keyboardView;
    Keyboard keyboard;
    Key key;
    if (inputViewBinding != null
        && (keyboardView = inputViewBinding.keyboardView) != null
        && (keyboard = keyboardView.getKeyboard()) != null) {
      // An unknown key code, or a missing view binding, keyboard view or keyboard, leaves key
      // null, so no highlight flag changes.
      key = keyboard.getKey(keyCode);
    } else {
      key = null;
    }
    if (key != null) {
      key.highlighted = isHighlighted;
    }

    InputViewBinding inputViewBinding3 = this.ime.getViewBinding();
    if (inputViewBinding3 != null) {
      KeyboardView keyboardView3 = inputViewBinding3.keyboardView;
      if (keyboardView3 != null) {
        // The key is redrawn so its new highlight state shows.
        keyboardView3.invalidateKey(key);
      }
    }
  }
}
