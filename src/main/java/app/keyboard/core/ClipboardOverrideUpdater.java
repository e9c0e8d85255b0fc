package app.keyboard.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.qualeren.keyboard.framework.MochaIME;
import com.qualeren.keyboard.framework.toolbar.ToolbarView;
import com.qualeren.sdk.clipboard.ClipboardOverride;

import app.core.LogFacade;
import ui.viewbinding.InputViewBinding;

/**
 * Coroutine body run for each clipboard override emission. It reads the current clipboard text and
 * hands it to the toolbar with the override and the suggestion setting.
 */
public final class ClipboardOverrideUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object L$0;
  public final MochaIME this$0;

  public ClipboardOverrideUpdater(MochaIME mochaIME, Continuation continuation) {
    super(2, continuation);
    this.this$0 = mochaIME;
  }

  @Override
  public Continuation create(Object value, Continuation continuation) {
    ClipboardOverrideUpdater mochaIME = new ClipboardOverrideUpdater(this.this$0, continuation);
    mochaIME.L$0 = value;
    return mochaIME;
  }

  @Override
  public Object invokeSuspend(Object obj) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    ClipboardOverride clipboardOverride = (ClipboardOverride) this.L$0;
    LogFacade.logger.d("on clipboard override change: " + clipboardOverride);
    MochaIME ime = this.this$0;
    InputViewBinding mochaIME = MochaIME._access$getViewBinding$p$s_580602425(ime);
    if (mochaIME != null) {
      ToolbarView toolbarView = mochaIME.toolbarView;
      if (toolbarView != null) {
        // The editor is cast to InputConnectionEditor, so any other Editor here throws
        // ClassCastException.
        toolbarView.onClipboardChanged(((InputConnectionEditor) ime.getEditor()).getClipboardText(), clipboardOverride, ime.shouldAllowSuggestions());
      }
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object invoke(Object clipboardOverride, Object continuation) {
    ClipboardOverrideUpdater obj = (ClipboardOverrideUpdater) create((ClipboardOverride) clipboardOverride, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    obj.invokeSuspend(unit);
    return unit;
  }
}
