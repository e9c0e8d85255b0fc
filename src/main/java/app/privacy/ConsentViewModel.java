package app.privacy;

import app.analytics.api.Analytics;
import app.onboarding.OnboardingPreferences;
import app.rx.BehaviorSubject;
import app.rx.Flows;
import app.rx.ObservableState;

import com.qualeren.sdk.MochaSdk;

import kotlin.jvm.internal.Intrinsics;

/**
 * View model for the consent screen. Holds the observable [CollectDataUiState].
 */
public final class ConsentViewModel {

  public final Analytics analytics;
  public final OnboardingPreferences preferences;

  /**
   * Everything starts false, so the continue button stays disabled until recomputeState sees the
   * policy read or all allowed.
   */
  public final BehaviorSubject<CollectDataUiState> stateFlow =
      Flows.createSubject(new CollectDataUiState(
          /* continueButtonEnabled= */ false,
          /* privacyPolicyRead= */ false,
          /* showPrivacyPolicyToggle= */ false,
          /* showDataCollectionOption= */ false,
          /* showDataCollectionToggle= */ false,
          /* dataCollectionAllowed= */ false,
          /* thirdPartySharingAllowed= */ false,
          /* showThirdPartySharingToggle= */ false,
          /* allAllowed= */ false,
          /* showSingleConsentAllToggle= */ false));

  public final ObservableState<CollectDataUiState> state = new ObservableState<>(stateFlow);

  public ConsentViewModel(Analytics analytics, OnboardingPreferences preferences) {
    Intrinsics.checkNotNullParameter(analytics, "analytics");
    this.analytics = analytics;
    this.preferences = preferences;
  }

  /**
   * Recompute derived button/toggle state based on raw user toggles; allowing all
   * counts as each single consent. The toggle visibility flags are kept.
   */
  public CollectDataUiState recomputeState(CollectDataUiState prev) {
    boolean enableContinue = prev.privacyPolicyRead || prev.allAllowed;
    // Allowing all counts as each single consent.
    boolean allowData = prev.dataCollectionAllowed || prev.allAllowed;
    boolean allowThirdParty = prev.thirdPartySharingAllowed || prev.allAllowed;

    // Mask 668 = 4+8+16+128+512, so every show flag is kept from prev and the false arguments for
    // them are ignored. Example: policy read and third-party sharing allowed, data collection not
    // allowed, advanced tracking off: allAllowed is true.
    return CollectDataUiState.copy(
        prev,
        /* continueButtonEnabled= */ enableContinue,
        /* privacyPolicyRead= */ enableContinue,
        /* showPrivacyPolicyToggle= */ false,
        /* showDataCollectionOption= */ false,
        /* showDataCollectionToggle= */ false,
        /* dataCollectionAllowed= */ allowData,
        /* thirdPartySharingAllowed= */ allowThirdParty,
        /* showThirdPartySharingToggle= */ false,
        /* allAllowed= */ enableContinue
            && (allowData || !MochaSdk.Config().getAdvancedTracking())
            && allowThirdParty,
        /* showSingleConsentAllToggle= */ false,
        668);
  }
}
