/*
 * Turns a taken-over TextView's selection-change accessibility events into selection updates for
 * the IME. The two holders keep the last reported selection and are shared with the code that
 * installed the delegate.
 */
package app.keyboard.core;

import android.view.View;
import android.widget.TextView;

import com.qualeren.keyboard.framework.MochaIME;

public final class SelectionSyncDelegate extends View.AccessibilityDelegate {
  public final kotlin.jvm.internal.Ref.IntRef selectionEndLocal;

  public final kotlin.jvm.internal.Ref.IntRef selectionStartLocal;

  public final TextView textView;

  public final MochaIME ime;

  public SelectionSyncDelegate(TextView textView, MochaIME ime, kotlin.jvm.internal.Ref.IntRef selectionStartLocal, kotlin.jvm.internal.Ref.IntRef selectionEndLocal) {
    super();
    this.textView = textView;
    this.ime = ime;
    this.selectionStartLocal = selectionStartLocal;
    this.selectionEndLocal = selectionEndLocal;
  }

  @Override
  public final void sendAccessibilityEvent(View host, int eventType) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "host");
    // The event is passed on first, so normal accessibility handling is unchanged.
    super.sendAccessibilityEvent(host, eventType);
    // AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED
    if (eventType != 8192) {
      return;
    }
    TextView view = this.textView;
    int newStart = view.getSelectionStart();
    int newEnd = view.getSelectionEnd();
    // Old bounds come before new ones, with 0 for both composing bounds. Example: a caret at 3
    // that becomes a selection from 5 to 8 reports (3, 3, 5, 8, 0, 0) and stores 5 and 8 for the
    // next event.
    this.ime.onUpdateSelection(this.selectionStartLocal.element, this.selectionEndLocal.element, newStart, newEnd, 0, 0);
    this.selectionStartLocal.element = newStart;
    this.selectionEndLocal.element = newEnd;
  }
}
