/*
 * Hands each new list of toolbar buttons to the toolbar view. create makes a fresh instance
 * holding the list in L$0, and j runs create and then invokeSuspend at once. The list reaches
 * setButtons only when the IME has a view binding with a toolbar; otherwise it is dropped.
 */
package app.keyboard.core;

import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.keyboard.framework.toolbar.ToolbarView;

import java.util.List;

import ui.viewbinding.InputViewBinding;

public final class ToolbarButtonsUpdater extends eb.i_2 implements lb.n_2 {
  public Object L$0;
  public final MochaIME this$0;

  public ToolbarButtonsUpdater(MochaIME mochaIME, cb.d_2 continuation) {
    super(2, continuation);
    this.this$0 = mochaIME;
  }

  @Override
  public cb.d_2 create(Object value, cb.d_2 continuation) {
    ToolbarButtonsUpdater mochaIME = new ToolbarButtonsUpdater(this.this$0, continuation);
    mochaIME.L$0 = value;
    return mochaIME;
  }

  @Override
  public Object invokeSuspend(Object obj) {
    db.a_2 suspended = db.a_2.COROUTINE_SUSPENDED;
    t6.b_2.Q(obj);
    List list = (List) this.L$0;
    InputViewBinding mochaIME = MochaIME._access$getViewBinding$p$s_580602425(this.this$0);
    if (mochaIME != null) {
      ToolbarView toolbarView = mochaIME.toolbarView;
      if (toolbarView != null) {
        toolbarView.setButtons(list);
      }
    }
    return Ya.x_2.a;
  }

  @Override
  public Object j(Object list, Object continuation) {
    ToolbarButtonsUpdater obj = (ToolbarButtonsUpdater) create((List) list, (cb.d_2) continuation);
    Ya.x_2 unit = Ya.x_2.a;
    obj.invokeSuspend(unit);
    return unit;
  }
}
