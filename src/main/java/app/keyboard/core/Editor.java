package app.keyboard.core;

import android.net.Uri;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Edits the text field the keyboard types into (or a view of the keyboard that takes the input
 * over), and reports typed text and clipboard changes to callbacks.
 */
public interface Editor {
  /** Called with the clipboard's text each time it changes. */
  void addClipboardCallback(Function1 callback);

  /** Called with each text the keyboard types. */
  void addTextTypeCallback(Function1 callback);

  void removeTextTypeCallback(Function1 callback);

  /** Ends any composing text and commits the text after the cursor. */
  void commitComposedText(CharSequence text);

  /** The whole text of the field. */
  CharSequence currentText();

  /** Lets go of the keyboard's editing state (the composing text); the field keeps its text. */
  void clear();

  /** Inserts rich content (an image, a GIF) that the field accepts. */
  void commitContent(Uri contentUri, String mimeType, Uri linkUri);

  void handleSelectAll();

  /** The field's text around the cursor. */
  String getSurroundingText();

  /** Sends the keyboard's input to the view (a search box in the keyboard) instead of the field. */
  void replaceInputConnection(View view);

  /** Sends the input back to the field. */
  void restoreInputConnection();

  /** Replaces the whole text of the field. */
  void replaceTextWithCommit(String text);

  /** Draws the key with the code highlighted or not. */
  void setKeyHighlight(int keyCode, boolean isHighlighted);
}
