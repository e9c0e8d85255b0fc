/*
 * Defers one call of UiHelpers.privacyTermsText. The constructor captures the modifier, long
 * value, two link handlers and change flags, and each invoke replays them into the composer it is
 * given.
 */
package app.privacy;

import app.ui6.UiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.flow.Composer;
import app.flow.ComposerKt;
import compose.ui.Modifier;

public final class ConsentItemRecomposer extends Lambda implements Function2<Composer, Integer, Unit> {

  public final Modifier modifier;
  public final long longValue;
  public final LinkClickHandler onPrivacyClick;
  public final LinkClickHandler onTermsClick;
  public final int $$extracted$$changed;

  public ConsentItemRecomposer(
          Modifier modifier,
          long longValue,
          LinkClickHandler onPrivacyClick,
          LinkClickHandler onTermsClick,
          int $$extracted$$changed) {
    super(2);
    this.modifier = modifier;
    this.longValue = longValue;
    this.onPrivacyClick = onPrivacyClick;
    this.onTermsClick = onTermsClick;
    this.$$extracted$$changed = $$extracted$$changed;
  }

  @Override public final Unit invoke(Composer composer, Integer num) {
    Composer composer2 = composer;
    num.intValue();
    // The incoming integer is read and then ignored. The stored flags get bit 1 set before
    // updateChangedFlags, so a stored 0 is sent as updateChangedFlags(1).
    int $$extracted$$changed = ComposerKt.updateChangedFlags(this.$$extracted$$changed | 1);
    UiHelpers.privacyTermsText(
            this.modifier,
            this.longValue,
            this.onPrivacyClick,
            this.onTermsClick,
            composer2,
            $$extracted$$changed);
    return Unit.INSTANCE;
  }
}
