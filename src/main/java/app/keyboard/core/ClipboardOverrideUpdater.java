/*
 * Reacts to each new ClipboardOverride value by refreshing the keyboard toolbar's clipboard
 * display. create makes a fresh instance that holds the value in L$0, and j runs create and then
 * invokeSuspend at once. invokeSuspend logs the value and, when the IME has a view binding with a
 * toolbar, passes on the current clipboard text, the override and whether suggestions are allowed.
 * Without a binding or toolbar the value is only logged.
 */
package app.keyboard.core;

import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.keyboard.framework.toolbar.ToolbarView;
import com.qualeren.sdk.clipboard.ClipboardOverride;

import app.core.LogFacade;
import ui.viewbinding.InputViewBinding;

public final class ClipboardOverrideUpdater extends eb.i_2 implements lb.n_2 {
  public Object L$0;
  public final MochaIME this$0;

  public ClipboardOverrideUpdater(MochaIME mochaIME, cb.d_2 continuation) {
    super(2, continuation);
    this.this$0 = mochaIME;
  }

  @Override
  public cb.d_2 create(Object value, cb.d_2 continuation) {
    ClipboardOverrideUpdater mochaIME = new ClipboardOverrideUpdater(this.this$0, continuation);
    mochaIME.L$0 = value;
    return mochaIME;
  }

  @Override
  public Object invokeSuspend(Object obj) {
    db.a_2 suspended = db.a_2.COROUTINE_SUSPENDED;
    t6.b_2.Q(obj);
    ClipboardOverride clipboardOverride = (ClipboardOverride) this.L$0;
    LogFacade.logger.d("on clipboard override change: " + clipboardOverride);
    MochaIME ime = this.this$0;
    InputViewBinding mochaIME = MochaIME._access$getViewBinding$p$s_580602425(ime);
    if (mochaIME != null) {
      ToolbarView toolbarView = mochaIME.toolbarView;
      if (toolbarView != null) {
        // The IME's editor must be an InputConnectionEditor, because it is cast here to read the
        // clipboard text; that text is null when the clipboard holds no text.
        toolbarView.onClipboardChanged(((InputConnectionEditor) ime.getEditor()).getClipboardText(), clipboardOverride, ime.shouldAllowSuggestions());
      }
    }
    return Ya.x_2.a;
  }

  @Override
  public Object j(Object clipboardOverride, Object continuation) {
    ClipboardOverrideUpdater obj = (ClipboardOverrideUpdater) create((ClipboardOverride) clipboardOverride, (cb.d_2) continuation);
    Ya.x_2 unit = Ya.x_2.a;
    obj.invokeSuspend(unit);
    return unit;
  }
}
