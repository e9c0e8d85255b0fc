/*
 * Groups two fixed network settings: a retry limit of ten and a 24-hour duration.
 */
package com.qualeren.sdk.internal;

public final class NetworkDefaults {
    public final int maxRetries = 10;
    public final org.threeten.bp.Duration timeout;

    public NetworkDefaults() {
        org.threeten.bp.Duration hours = org.threeten.bp.Duration.ofHours(24L);
        this.timeout = hours;
    }
}
