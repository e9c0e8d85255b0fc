/*
 * Immutable value holding a backoff delay, an attempt limit and whether paid networks are allowed,
 * with equals, hashCode and toString built from all three fields.
 */
package com.qualeren.sdk.sync;

public final class WorkerConfig {
    public final org.threeten.bp.Duration backoffDelay;
    public final int maxAttempts;
    public final boolean allowOnPaidNetwork;

    public WorkerConfig(org.threeten.bp.Duration backoffDelay, int maxAttempts, boolean allowOnPaidNetwork) {
        this.backoffDelay = backoffDelay;
        this.maxAttempts = maxAttempts;
        this.allowOnPaidNetwork = allowOnPaidNetwork;
    }

    @Override
    public final boolean equals(Object o) {
        // The same instance is equal at once; otherwise every field must match, and a null
        // backoffDelay throws.
        if (this != o) {
            if (o instanceof WorkerConfig) {
                WorkerConfig other = (WorkerConfig) o;
                if (backoffDelay.equals(other.backoffDelay) && maxAttempts == other.maxAttempts
                        && allowOnPaidNetwork == other.allowOnPaidNetwork) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with factor 31 and maps the flag to 1231 or 1237; for example, a
        // delay hashing to 0, 3 attempts and true give (0*31+3)*31+1231 = 1324.
        return (backoffDelay.hashCode() * 31 + maxAttempts) * 31 + (allowOnPaidNetwork ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "WorkerConfig(backoffDelay=" + backoffDelay + ", maxAttempts=" + maxAttempts
                + ", allowOnPaidNetwork=" + allowOnPaidNetwork + ")";
    }
}
