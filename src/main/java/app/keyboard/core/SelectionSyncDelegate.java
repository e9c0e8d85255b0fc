package app.keyboard.core;

import android.view.View;
import android.widget.TextView;

import com.qualeren.keyboard.framework.MochaIME;

/**
 * Forwards selection changes of a TextView to the IME as onUpdateSelection calls. Accessibility
 * events are the trigger.
 */
public final class SelectionSyncDelegate extends View.AccessibilityDelegate {
  public final mb.v_2 selectionEndLocal;

  public final mb.v_2 selectionStartLocal;

  public final TextView textView;

  public final MochaIME ime;

  public SelectionSyncDelegate(TextView textView, MochaIME ime, mb.v_2 selectionStartLocal, mb.v_2 selectionEndLocal) {
    super();
    this.textView = textView;
    this.ime = ime;
    this.selectionStartLocal = selectionStartLocal;
    this.selectionEndLocal = selectionEndLocal;
  }

  @Override
  public final void sendAccessibilityEvent(View host, int eventType) {
    mb.j.f(host, "host");
    super.sendAccessibilityEvent(host, eventType);
    // AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED
    if (eventType != 8192) {
      return;
    }
    TextView view = this.textView;
    int newStart = view.getSelectionStart();
    int newEnd = view.getSelectionEnd();
    // The last seen selection goes in as old and the live one as new, and candidate bounds are
    // always 0. The holders are updated only after the call, so the next event gets the right old
    // values.
    this.ime.onUpdateSelection(this.selectionStartLocal.e, this.selectionEndLocal.e, newStart, newEnd, 0, 0);
    this.selectionStartLocal.e = newStart;
    this.selectionEndLocal.e = newEnd;
  }
}
