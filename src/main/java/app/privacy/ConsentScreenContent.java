/*
 * Replays a call of UiHelpers.consentOptions. The constructor captures the padding, the
 * CollectDataUiState, the privacy and terms link handlers, four impression actions, the window
 * size class and the change flags. Invoke hands them all, in that order, to consentOptions with
 * the composer it receives.
 */
package app.privacy;

import app.core.WindowSizeClass;
import app.ui6.UiHelpers;

import com.qualeren.sdk.search.internal.impressions.ImpressionAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.flow.Composer;
import app.flow.ComposerKt;
import compose.layout.PaddingValues;

public final class ConsentScreenContent extends Lambda implements Function2<Composer, Integer, Unit> {

  /**
   * Holds the change flags given to the constructor; they are adjusted only when invoke runs,
   * never stored back.
   */
  public final int changed;
  public final PaddingValues paddingValues;
  public final CollectDataUiState uiState;
  public final LinkClickHandler onPrivacyClick;
  public final LinkClickHandler onTermsClick;
  public final ImpressionAction privacyImpressions;
  public final ImpressionAction termsImpressions;
  public final ImpressionAction allowedImpressions;
  public final ImpressionAction deniedImpressions;
  public final WindowSizeClass scope;

  /**
   * Impression actions are kept in privacy, terms, allowed, denied order, the same order invoke
   * passes them on.
   */
  public ConsentScreenContent(
          PaddingValues paddingValues,
          CollectDataUiState uiState,
          LinkClickHandler onPrivacyClick,
          LinkClickHandler onTermsClick,
          ImpressionAction privacyImpressions,
          ImpressionAction termsImpressions,
          ImpressionAction allowedImpressions,
          ImpressionAction deniedImpressions,
          WindowSizeClass scope,
          int $$extracted$$changed) {
    super(2);
    this.paddingValues = paddingValues;
    this.uiState = uiState;
    this.onPrivacyClick = onPrivacyClick;
    this.onTermsClick = onTermsClick;
    this.privacyImpressions = privacyImpressions;
    this.termsImpressions = termsImpressions;
    this.allowedImpressions = allowedImpressions;
    this.deniedImpressions = deniedImpressions;
    this.scope = scope;
    this.changed = $$extracted$$changed;
  }

  @Override public final Unit invoke(Composer composer, Integer num) {
    Composer composer2 = composer;
    num.intValue();
    // Bit 1 is forced on before updateChangedFlags, and the integer passed to invoke plays no
    // part. For stored flags 6, the value handed on is updateChangedFlags(7).
    int $$extracted$$changed = ComposerKt.updateChangedFlags(this.changed | 1);
    UiHelpers.consentOptions(
            this.paddingValues,
            this.uiState,
            this.onPrivacyClick,
            this.onTermsClick,
            this.privacyImpressions,
            this.termsImpressions,
            this.allowedImpressions,
            this.deniedImpressions,
            this.scope,
            composer2,
            $$extracted$$changed);
    return Unit.INSTANCE;
  }
}
