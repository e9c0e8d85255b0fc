/*
 * Replays a call of UiHelpers.consentPanel. It passes the captured consent state, link handlers,
 * back action, impression actions and window size class, together with the composer given to
 * invoke.
 */
package app.privacy;

import app.core.WindowSizeClass;
import app.dispatch.DispatchLambda;
import app.ui6.UiHelpers;

import com.qualeren.sdk.search.internal.impressions.ImpressionAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.flow.Composer;
import app.flow.ComposerKt;

public final class ConsentScreenLayout extends Lambda implements Function2<Composer, Integer, Unit> {

  public final CollectDataUiState uiState;
  public final DispatchLambda onBack;
  public final LinkClickHandler onPrivacyClick;
  public final LinkClickHandler onTermsClick;
  public final ImpressionAction deniedImpressions;
  public final ImpressionAction termsImpressions;
  public final ImpressionAction privacyImpressions;
  public final ImpressionAction allowedImpressions;
  public final WindowSizeClass scope;

  /**
   * The trailing flags argument is not kept in any field, so instances built with different flag
   * values behave alike.
   */
  public ConsentScreenLayout(
          CollectDataUiState uiState,
          LinkClickHandler onPrivacyClick,
          LinkClickHandler onTermsClick,
          DispatchLambda onBack,
          ImpressionAction privacyImpressions,
          ImpressionAction termsImpressions,
          ImpressionAction allowedImpressions,
          ImpressionAction deniedImpressions,
          WindowSizeClass scope,
          int $$extracted$$changed) {
    super(2);
    this.uiState = uiState;
    this.onPrivacyClick = onPrivacyClick;
    this.onTermsClick = onTermsClick;
    this.onBack = onBack;
    this.privacyImpressions = privacyImpressions;
    this.termsImpressions = termsImpressions;
    this.allowedImpressions = allowedImpressions;
    this.deniedImpressions = deniedImpressions;
    this.scope = scope;
  }

  @Override public final Unit invoke(Composer composer, Integer num) {
    Composer composer2 = composer;
    num.intValue();
    // The flags come from the constant 1 alone, and the incoming integer is ignored, so
    // consentPanel always receives updateChangedFlags(1).
    int $$extracted$$changed = ComposerKt.updateChangedFlags(1);
    UiHelpers.consentPanel(
            this.uiState,
            this.onPrivacyClick,
            this.onTermsClick,
            this.onBack,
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
