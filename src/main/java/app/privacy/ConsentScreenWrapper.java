/*
 * Replays a call of UiHelpers.showSection. Each time invoke runs, it passes the enabled flag,
 * dispatch view and window size class captured at construction, with the composer given.
 */
package app.privacy;

import app.dispatch.DispatchLambda;
import app.core.WindowSizeClass;
import app.ui6.UiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.flow.ComposerKt;
import app.flow.Composer;

public final class ConsentScreenWrapper extends Lambda implements Function2<Composer, Integer, Unit> {

  public final int $$extracted$$changed;
  public final DispatchLambda view;
  public final boolean enabled;
  public final WindowSizeClass compositionLocal;

  public ConsentScreenWrapper(
          boolean enabled,
          DispatchLambda view,
          WindowSizeClass compositionLocal,
          int $$extracted$$changed) {
    super(2);
    this.enabled = enabled;
    this.view = view;
    this.compositionLocal = compositionLocal;
    this.$$extracted$$changed = $$extracted$$changed;
  }

  @Override public final Unit invoke(Composer composer, Integer num) {
    Composer composer2 = composer;
    num.intValue();
    // The stored flags gain bit 1 before updateChangedFlags, and the integer argument plays no
    // part. A stored 4 becomes updateChangedFlags(5).
    int $$extracted$$changed = ComposerKt.updateChangedFlags(this.$$extracted$$changed | 1);
    UiHelpers.showSection(
            this.enabled,
            this.view,
            this.compositionLocal,
            composer2,
            $$extracted$$changed);
    return Unit.INSTANCE;
  }
}
