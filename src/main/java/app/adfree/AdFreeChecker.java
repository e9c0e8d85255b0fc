/*
 * Decides whether the ad-free period is still running by comparing the time since the stored last
 * ad-free click with the length set in the loaded UpgradeConfig. The click time is read straight
 * from the ads preferences. When no config is loaded, or no positive click time is stored, the
 * answer is false.
 */
package app.adfree;

import java.util.Calendar;
import java.util.TimeZone;

import config.ConfigStore;

import app.core.DebugLogTree;
import app.core.LogFacade;

import java.util.concurrent.TimeUnit;

public final class AdFreeChecker implements AdFreeProvider {
    public final AdsPreferences adsPrefs;
    public final ConfigStore configStore;

    public AdFreeChecker(AdsPreferences adsPreferences, Object sdkDependencies, ConfigStore configStore) {
        this.adsPrefs = adsPreferences;
        this.configStore = configStore;
    }

    /**
     * Each call reloads the config and rereads the preference, so the answer changes with the
     * clock and needs no cached state.
     */
    public final boolean isAdFree() {
        UpgradeConfig config = (UpgradeConfig) this.configStore.load();
        boolean z = false;
        if (config != null) {
            long j = config.expirationSeconds;
            long lastAdFreeClickTime = this.adsPrefs.prefs.getLong("lastAdFreeClickTime", 0L);
            Long l = Long.valueOf(lastAdFreeClickTime);
            // A stored value of zero or less counts as "never clicked". This includes the default
            // 0 returned when the key is absent.
            if (lastAdFreeClickTime <= 0) {
                l = null;
            }
            if (l != null) {
                long longValue = l.longValue();
                long duration = TimeUnit.SECONDS.toMillis(j);
                // The UTC calendar gives plain epoch milliseconds. The stored click time must
                // therefore also be epoch milliseconds for the subtraction to mean anything.
                long currentTimeMillis = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis() - longValue;
                DebugLogTree log = LogFacade.logger;
                log.verbose("millisElapsed=" + currentTimeMillis);
                // Example: expirationSeconds 3600 gives a 3,600,000 ms window. A click 1,000,000
                // ms ago yields true, and a click 4,000,000 ms ago yields false. A click time
                // later than now gives a negative elapsed value, which is below any positive
                // window.
                if (currentTimeMillis < duration) {
                    z = true;
                }
                log.verbose("isUpgraded? " + z);
            }
        }
        return z;
    }
}
