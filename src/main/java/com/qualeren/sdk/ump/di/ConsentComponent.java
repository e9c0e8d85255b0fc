package com.qualeren.sdk.ump.di;

import com.qualeren.sdk.ump.ConsentDependencies;
import com.qualeren.sdk.ump.internal.UmpConsentManager;

/**
 * Holds the primary and secondary consent managers. Both are final and set once in the
 * constructor.
 */
public final class ConsentComponent implements ConsentDependencies {
    public final UmpConsentManager primary;
    public final UmpConsentManager secondary;

    public ConsentComponent(UmpConsentManager primary, UmpConsentManager secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /** The manager that loads the consent form and refreshes consent (the refresher). */
    public UmpConsentManager getConsentManager() {
        return secondary;
    }

    /** Whether the privacy options apply: the observed consent flag. */
    public boolean getConsentStatus() {
        return primary.getConsentFlagState().getValue();
    }
}
