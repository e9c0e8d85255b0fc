/*
 * Declares the read-only settings of a cache slot: its identifiers, placement, ad sizes with
 * fallbacks, loading switches and a preload count.
 */
package app.cache.config;

import java.util.Collection;

import app.ads.inline.CompanionSize;

public interface CacheSettings {
    String getSlotId();
    String getAdUnitId();
    String position();
    Collection getAdSizes();
    boolean isFullWidth();
    int getHeightDp();
    String type();
    boolean delayLoading();
    boolean skipAutoLoad();
    String getShowKey();
    CompanionSize[] getFallbackSizes();
    int getPreloadCount();
}
