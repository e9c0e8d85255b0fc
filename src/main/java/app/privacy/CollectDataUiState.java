/*
 * Holds the consent screen state as ten immutable booleans: which toggles and options are shown,
 * what the user has allowed, and whether continue is enabled. New states come from the constructor
 * or from copy, whose mask keeps chosen fields of an old state. ConsentViewModel.recomputeState
 * uses mask 668 (512+128+16+8+4), so all five show flags it keeps survive while consent values are
 * recomputed. Value equality, a matching hash and a readable string let holders of the state
 * compare and log instances.
 */
package app.privacy;

/**
 * Every field is final and public, so a change always means a new instance, and equal field values
 * make equal states.
 */
public final class CollectDataUiState {

  /**
   * recomputeState sets this only when continue is enabled, third-party sharing is allowed, and
   * either data collection is allowed or advanced tracking is off in the SDK config. A true value
   * there also switches each single consent on.
   */
  public final boolean allAllowed;
  public final boolean continueButtonEnabled;
  public final boolean dataCollectionAllowed;
  public final boolean privacyPolicyRead;
  public final boolean showDataCollectionOption;
  public final boolean showDataCollectionToggle;
  public final boolean showPrivacyPolicyToggle;
  public final boolean showSingleConsentAllToggle;
  public final boolean showThirdPartySharingToggle;
  public final boolean thirdPartySharingAllowed;

  /**
   * Arguments run in a different order from the field declarations. The order is
   * continueButtonEnabled, privacyPolicyRead, the three show flags, the two allowances,
   * showThirdPartySharingToggle, allAllowed, then showSingleConsentAllToggle. All are booleans, so
   * a swapped positional argument still compiles.
   */
  public CollectDataUiState(
          boolean continueButtonEnabled,
          boolean privacyPolicyRead,
          boolean showPrivacyPolicyToggle,
          boolean showDataCollectionOption,
          boolean showDataCollectionToggle,
          boolean dataCollectionAllowed,
          boolean thirdPartySharingAllowed,
          boolean showThirdPartySharingToggle,
          boolean allAllowed,
          boolean showSingleConsentAllToggle) {
    this.continueButtonEnabled = continueButtonEnabled;
    this.privacyPolicyRead = privacyPolicyRead;
    this.showPrivacyPolicyToggle = showPrivacyPolicyToggle;
    this.showDataCollectionOption = showDataCollectionOption;
    this.showDataCollectionToggle = showDataCollectionToggle;
    this.dataCollectionAllowed = dataCollectionAllowed;
    this.thirdPartySharingAllowed = thirdPartySharingAllowed;
    this.showThirdPartySharingToggle = showThirdPartySharingToggle;
    this.allAllowed = allAllowed;
    this.showSingleConsentAllToggle = showSingleConsentAllToggle;
  }

  // A set bit in mask keeps the value of state.
  public static CollectDataUiState copy(
      CollectDataUiState state,
      boolean continueButtonEnabled,
      boolean privacyPolicyRead,
      boolean showPrivacyPolicyToggle,
      boolean showDataCollectionOption,
      boolean showDataCollectionToggle,
      boolean dataCollectionAllowed,
      boolean thirdPartySharingAllowed,
      boolean showThirdPartySharingToggle,
      boolean allAllowed,
      boolean showSingleConsentAllToggle,
      int mask) {
    // Bit values: 1 continueButtonEnabled, 2 privacyPolicyRead, 4 showPrivacyPolicyToggle, 8
    // showDataCollectionOption, 16 showDataCollectionToggle, 32 dataCollectionAllowed, 64
    // thirdPartySharingAllowed, 128 showThirdPartySharingToggle, 256 allAllowed, 512
    // showSingleConsentAllToggle. Mask 0 takes every argument.
    return new CollectDataUiState(
        ((mask & 1) != 0) ? state.continueButtonEnabled : continueButtonEnabled,
        ((mask & 2) != 0) ? state.privacyPolicyRead : privacyPolicyRead,
        ((mask & 4) != 0) ? state.showPrivacyPolicyToggle : showPrivacyPolicyToggle,
        ((mask & 8) != 0) ? state.showDataCollectionOption : showDataCollectionOption,
        ((mask & 16) != 0) ? state.showDataCollectionToggle : showDataCollectionToggle,
        ((mask & 32) != 0) ? state.dataCollectionAllowed : dataCollectionAllowed,
        ((mask & 64) != 0) ? state.thirdPartySharingAllowed : thirdPartySharingAllowed,
        ((mask & 128) != 0) ? state.showThirdPartySharingToggle : showThirdPartySharingToggle,
        ((mask & 256) != 0) ? state.allAllowed : allAllowed,
        ((mask & 512) != 0) ? state.showSingleConsentAllToggle : showSingleConsentAllToggle);
  }

  /**
   * Identity returns true at once. A null or another type fails the instanceof check and returns
   * false; otherwise all ten flags must match.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CollectDataUiState)) {
      return false;
    }
    CollectDataUiState that = (CollectDataUiState) other;
    return continueButtonEnabled == that.continueButtonEnabled
        && privacyPolicyRead == that.privacyPolicyRead
        && showPrivacyPolicyToggle == that.showPrivacyPolicyToggle
        && showDataCollectionOption == that.showDataCollectionOption
        && showDataCollectionToggle == that.showDataCollectionToggle
        && dataCollectionAllowed == that.dataCollectionAllowed
        && thirdPartySharingAllowed == that.thirdPartySharingAllowed
        && showThirdPartySharingToggle == that.showThirdPartySharingToggle
        && allAllowed == that.allAllowed
        && showSingleConsentAllToggle == that.showSingleConsentAllToggle;
  }

  /**
   * Each flag adds 1231 when true and 1237 when false, and the running sum is multiplied by 31
   * before the next flag, in constructor order. With every flag false it starts at 1237, then
   * 1237*31+1237, and so on, with int overflow wrapping silently. Equal states always hash alike
   * because both methods read the same ten fields.
   */
  @Override
  public int hashCode() {
    return (((((((((continueButtonEnabled ? 1231 : 1237) * 31
        + (privacyPolicyRead ? 1231 : 1237)) * 31
        + (showPrivacyPolicyToggle ? 1231 : 1237)) * 31
        + (showDataCollectionOption ? 1231 : 1237)) * 31
        + (showDataCollectionToggle ? 1231 : 1237)) * 31
        + (dataCollectionAllowed ? 1231 : 1237)) * 31
        + (thirdPartySharingAllowed ? 1231 : 1237)) * 31
        + (showThirdPartySharingToggle ? 1231 : 1237)) * 31
        + (allAllowed ? 1231 : 1237)) * 31
        + (showSingleConsentAllToggle ? 1231 : 1237);
  }

  /**
   * Lists every field in constructor order. The output starts with the literal prefix
   * CollectDataUIState, so log searches must use that spelling.
   */
  @Override
  public String toString() {
    return "CollectDataUIState(continueButtonEnabled="
        + continueButtonEnabled
        + ", privacyPolicyRead="
        + privacyPolicyRead
        + ", showPrivacyPolicyToggle="
        + showPrivacyPolicyToggle
        + ", showDataCollectionOption="
        + showDataCollectionOption
        + ", showDataCollectionToggle="
        + showDataCollectionToggle
        + ", dataCollectionAllowed="
        + dataCollectionAllowed
        + ", thirdPartySharingAllowed="
        + thirdPartySharingAllowed
        + ", showThirdPartySharingToggle="
        + showThirdPartySharingToggle
        + ", allAllowed="
        + allAllowed
        + ", showSingleConsentAllToggle="
        + showSingleConsentAllToggle
        + ")";
  }
}
