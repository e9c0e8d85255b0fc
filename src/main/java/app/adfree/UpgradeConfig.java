/*
 * An immutable value holding the store URL and the ad-free period length in seconds. AdFreeChecker
 * and UpgradeViewModel load it from a ConfigStore and read the length.
 */
package app.adfree;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeConfig {
    public final String storeUrl;
    public final long expirationSeconds;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpgradeConfig)) return false;

        UpgradeConfig config = (UpgradeConfig) other;
        if (this.expirationSeconds != config.expirationSeconds) return false;
        if (!Intrinsics.areEqual(this.storeUrl, config.storeUrl)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        long seconds = this.expirationSeconds;
        // Folds the 64-bit seconds into 32 bits by XORing its upper half into it, multiplies by
        // 31, and adds the URL's hash. For example, 3600 folds to 3600 and gives
        // storeUrl.hashCode() + 111600. A null storeUrl throws here.
        return this.storeUrl.hashCode() + (int) (seconds ^ seconds >>> 32) * 31;
    }

    @Override
    public final String toString() {
        return "UpgradeConfig(expirationSeconds=" + this.expirationSeconds + ", storeUrl=" + this.storeUrl + ")";
    }

    public UpgradeConfig(long expirationSeconds, String storeUrl) {
        this.expirationSeconds = expirationSeconds;
        this.storeUrl = storeUrl;
    }
}
