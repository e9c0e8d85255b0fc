package com.qualeren.sdk.events.internal.data;

import javax.inject.Provider;

/**
 * The consent (UMP) feature's graph: the consent manager and its bindings in the form, status and
 * interactor roles, filled in by MochaSdk.start.
 */
public final class UmpComponent {
    public Provider consentInformation;
    public Provider consentForm;
    public Provider consentStatus;
    public Provider consentManager;
}
