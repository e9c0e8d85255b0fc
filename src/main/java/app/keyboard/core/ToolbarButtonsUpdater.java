package app.keyboard.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.keyboard.framework.toolbar.ToolbarView;

import java.util.List;

import ui.viewbinding.InputViewBinding;

/**
 * Coroutine body that pushes each emitted button list into the toolbar. It does nothing while the
 * view binding or toolbar is absent.
 */
public final class ToolbarButtonsUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object L$0;
  public final MochaIME this$0;

  public ToolbarButtonsUpdater(MochaIME mochaIME, Continuation continuation) {
    super(2, continuation);
    this.this$0 = mochaIME;
  }

  @Override
  public Continuation create(Object value, Continuation continuation) {
    ToolbarButtonsUpdater mochaIME = new ToolbarButtonsUpdater(this.this$0, continuation);
    mochaIME.L$0 = value;
    return mochaIME;
  }

  @Override
  public Object invokeSuspend(Object obj) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    List list = (List) this.L$0;
    InputViewBinding mochaIME = MochaIME._access$getViewBinding$p$s_580602425(this.this$0);
    if (mochaIME != null) {
      ToolbarView toolbarView = mochaIME.toolbarView;
      if (toolbarView != null) {
        toolbarView.setButtons(list);
      }
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object invoke(Object list, Object continuation) {
    ToolbarButtonsUpdater obj = (ToolbarButtonsUpdater) create((List) list, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    obj.invokeSuspend(unit);
    return unit;
  }
}
