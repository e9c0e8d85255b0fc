/*
 * Replays a call of UiHelpers.optionRow for one option row. The modifier, text, checked state,
 * click callback, text style and window size class are captured, then forwarded with two
 * change-flag words and the composer given to invoke.
 */
package app.privacy;

import app.core.WindowSizeClass;
import app.ui6.UiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.flow.Composer;
import app.flow.ComposerKt;
import compose.text.TextStyle;
import compose.ui.Modifier;

public final class ConsentTextRecomposer extends Lambda implements Function2<Composer, Integer, Unit> {

  public final int $$extracted$$changed;
  public final String text;
  public final WindowSizeClass scope;
  public final TextStyle preservedGroup;
  public final int changed1;
  public final mb.h_2 onClick;
  public final Modifier modifier;
  public final boolean checked;

  public ConsentTextRecomposer(
          Modifier modifier,
          String text,
          boolean checked,
          Function0 onClick,
          TextStyle preservedGroup,
          WindowSizeClass scope,
          int $$extracted$$changed,
          int changed1) {
    super(2);
    this.modifier = modifier;
    this.text = text;
    this.checked = checked;
    // The callback must be an mb.h_2, or this cast throws. Invoke casts it back to Function0 for
    // optionRow.
    this.onClick = (mb.h_2) onClick;
    this.preservedGroup = preservedGroup;
    this.scope = scope;
    this.$$extracted$$changed = $$extracted$$changed;
    this.changed1 = changed1;
  }

  @Override public final Unit invoke(Composer composer, Integer num) {
    Composer composer2 = composer;
    num.intValue();
    // Only the first flag word gets bit 1 and goes through updateChangedFlags; changed1 is passed
    // on exactly as stored.
    int $$extracted$$changed = ComposerKt.updateChangedFlags(this.$$extracted$$changed | 1);
    int changed1 = this.changed1;
    UiHelpers.optionRow(
            this.modifier,
            this.text,
            this.checked,
            (Function0<Unit>) this.onClick,
            this.preservedGroup,
            this.scope,
            composer2,
            $$extracted$$changed,
            changed1);
    return Unit.INSTANCE;
  }
}
