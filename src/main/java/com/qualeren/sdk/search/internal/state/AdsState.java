/*
 * An immutable value holding one flag for whether ads are shown. equals and hashCode depend on
 * that flag alone, and getShowAds returns it.
 */
package com.qualeren.sdk.search.internal.state;

public final class AdsState {
  public final boolean showNimbusAds;

  public AdsState(boolean z) {
    this.showNimbusAds = z;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AdsState)) {
      return false;
    }
    AdsState adsState = (AdsState) obj;
    return this.showNimbusAds == adsState.showNimbusAds;
  }

  @Override
  public final int hashCode() {
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so equal states
    // always hash equally.
    return this.showNimbusAds ? 1231 : 1237;
  }

    @Override
    public final String toString() {
        return "AdsState(showNimbusAds=" + this.showNimbusAds + ")";
    }

    /** Whether the widget shows its banner (the widget's name of showNimbusAds). */
    public final boolean getShowAds() {
        return showNimbusAds;
    }
}
