/*
 * Builds and holds the current ClientConfigSnapshot from the API client config stored in
 * FrameworkPreferences, and turns it into per-campaign values and URL paths. updateClientConfig
 * resolves the user's locale and picks the matching per-locale override. It merges campaign ids
 * and takes each setting from the override first, then the base config, then a built-in default
 * where one exists, and swaps the whole snapshot into clientConfig. The constructor runs that
 * update once, so requireClientConfig, getLocalizedValue and buildCampaignUrl work right after
 * construction, and calling updateClientConfig again picks up newly stored config.
 */
package com.qualeren.sdk.internal.framework.data;

import android.content.Context;

import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.internal.EventsConfigHolder;
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ClientConfigHolder {
    /**
     * Replaced as a whole by each updateClientConfig call and never changed in place; read it
     * through requireClientConfig.
     */
    public ClientConfigSnapshot clientConfig;
    public final FrameworkPreferences preferences;
    public final String rootCampaignId;
    public final LocaleTracker localeDetector;

    public ClientConfigHolder(Context appContext, FrameworkPreferences preferences, String rootCampaignId, LocaleTracker localeDetector) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appContext, "appContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferences, "preferences");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rootCampaignId, "rootCampaignId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localeDetector, "localeDetector");
        this.preferences = preferences;
        this.rootCampaignId = rootCampaignId;
        this.localeDetector = localeDetector;
        // Running the update here leaves clientConfig non-null once the constructor returns;
        // appContext is only null-checked and not kept.
        updateClientConfig();
    }

    /**
     * Looks the key up in the snapshot's translations map, which updateClientConfig fills with the
     * merged campaign ids, and falls back to the root campaign id when the key is absent or maps
     * to null. For example, with merged ids {main=r1, ads=a2}, "ads" gives "a2" and "vibe" gives
     * the root id.
     */
    public final String getLocalizedValue(String key) {
        String value = (String) requireClientConfig().translations.get(key);
        if (value == null) {
            return requireClientConfig().rootCampaignId;
        }
        return value;
    }

    public final String buildCampaignUrl(CampaignType campaignType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(campaignType, "campaignId");
        // Branches on the enum's declaration order, so reordering or inserting CampaignType
        // constants changes which path each one gets. Each path is "<segment>/<id>/head", with the
        // id from getLocalizedValue, and some lookup keys differ from the segment, such as "brand"
        // for brands, "keyboardthemes" for sdkthemes and "vibe" for vibes. With merged ids
        // {ads=a2}, ordinal 0 gives "ads/a2/head".
        switch (campaignType.ordinal()) {
            case 0:
                return "ads/" + getLocalizedValue("ads") + "/head";
            case 1:
                return "banners/" + getLocalizedValue("banners") + "/head";
            case 2:
                return "brands/" + getLocalizedValue("brand") + "/head";
            case 3:
                return "brandkeywords/" + getLocalizedValue("brandkeywords") + "/head";
            case 4:
                // The config path skips the merged ids and always uses the snapshot's root
                // campaign id.
                return "config/" + requireClientConfig().rootCampaignId + "/head";
            case 5:
                return "filterwords/" + getLocalizedValue("filterwords") + "/head";
            case 6:
                return "sdkthemes/" + getLocalizedValue("keyboardthemes") + "/head";
            case 7:
                return "product/" + getLocalizedValue("product") + "/head";
            case 8:
                return "productkeywords/" + getLocalizedValue("productkeywords") + "/head";
            case 9:
                return "quicklinks/" + getLocalizedValue("quicklinks") + "/head";
            case 10:
                return "suggestions/" + getLocalizedValue("suggestions") + "/head";
            case 11:
                return "triggers/" + getLocalizedValue("triggers") + "/head";
            case 12:
                return "vibes/" + getLocalizedValue("vibe") + "/head";
            default:
                // Reached only if CampaignType has constants past ordinal 12.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public final ClientConfigSnapshot requireClientConfig() {
        try {
            ClientConfigSnapshot clientConfigSnapshot = this.clientConfig;
            if (clientConfigSnapshot != null) {
                return clientConfigSnapshot;
            }
            // The constructor always assigns clientConfig, so this is reached only when the public
            // field has been set to null from outside.
            throw new MochaSdkException("No client config defined");
        } catch (Throwable thrown) {
            // Rethrows the caught throwable unchanged, so callers see the MochaSdkException itself
            // rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    public final void updateClientConfig() {
        // The stored API config may be null; every read of it below is null-checked, and with no
        // config the snapshot falls back to the root campaign id and built-in defaults.
        ApiClientConfig apiClientConfig = this.preferences.getApiClientConfig();
        LocaleTracker localeTracker = this.localeDetector;
        FrameworkPreferences localeConfig = localeTracker.preferences;
        String locale = localeConfig.userLocale.get();
        // The detected locale tag is written back, so later updates reuse the stored value instead
        // of detecting again; only an unset preference triggers detection.
        if (locale == null) {
            locale = localeTracker.getLocaleTag();
            localeConfig.userLocale.set(locale);
        }
        FrameworkPreferences channelPreferences = this.preferences;
        // Passed as a function rather than a value, so the snapshot reads the preference each time
        // it resolves the default channel, without needing a new update.
        kotlin.jvm.functions.Function0 defaultChannelOverride = channelPreferences::getDefaultChannelOverride;
        String rootCampaignId = this.rootCampaignId;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rootCampaignId, "rootCampaignId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rootCampaignId, "rootCampaignId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultChannelOverride, "defaultChannelOverride");
        Map localeConfigs;
        ApiClientConfig localeClientConfig;
        if (apiClientConfig != null && (localeConfigs = apiClientConfig.overrides) != null) {
            Iterable locales = (Iterable) (List) kotlin.collections.CollectionsKt.toList((Iterable) localeConfigs.keySet());
            // Without an exact match, use a locale with the same suffix
            if (!kotlin.collections.CollectionsKt.contains(locales, locale)) {
                // For example, locale "fr_CA" with keys [en_US, en_CA] gives suffix "CA" and picks
                // en_CA, the first key in iteration order with that suffix; a locale without
                // exactly one "_" skips this search.
                String suffix = LocaleKeyParser.parseLocaleSuffix(locale);
                if (suffix != null) {
                    Iterator it = locales.iterator();
                    Object match;
                    while (true) {
                        if (!it.hasNext()) {
                            match = null;
                            break;
                        } else {
                            match = it.next();
                            if (suffix.equals(LocaleKeyParser.parseLocaleSuffix((String) match))) {
                                break;
                            }
                        }
                    }
                    String matchedLocale = (String) match;
                    if (matchedLocale != null) {
                        locale = matchedLocale;
                    }
                }
            }
            // With neither an exact nor a suffix match this get returns null, and only base values
            // apply. The remapped locale is not written back to preferences.
            localeClientConfig = (ApiClientConfig) localeConfigs.get(locale);
        } else {
            localeClientConfig = null;
        }
        // Later puts win: the root campaign id seeds "main", base campaign ids overwrite it, and
        // locale ids overwrite both. For example, root r1, base {main=m1, ads=a1} and locale
        // {ads=a2} give {main=m1, ads=a2}.
        Map campaignIds = new LinkedHashMap();
        campaignIds.put("main", rootCampaignId);
        if (apiClientConfig != null) {
            Map baseCampaignIds = apiClientConfig.campaignIds;
            if (baseCampaignIds != null) {
                for (Map.Entry entry : (Set<Map.Entry>) baseCampaignIds.entrySet()) {
                    campaignIds.put(entry.getKey(), entry.getValue());
                }
            }
        }
        if (localeClientConfig != null) {
            Map localeCampaignIds = localeClientConfig.campaignIds;
            if (localeCampaignIds != null) {
                for (Map.Entry entry : (Set<Map.Entry>) localeCampaignIds.entrySet()) {
                    campaignIds.put(entry.getKey(), entry.getValue());
                }
            }
        }
        Map mergedCampaignIds = kotlin.collections.MapsKt.toMap(campaignIds);
        ApiClientConfig.SyncConfig syncConfig;
        if (localeClientConfig != null) {
            syncConfig = localeClientConfig.syncConfig;
        } else {
            syncConfig = null;
        }
        // Locale value, then base value, then SYNC_CONFIG, so syncConfig is never null, which the
        // snapshot constructor requires.
        if (syncConfig == null) {
            if (apiClientConfig != null) {
                syncConfig = apiClientConfig.syncConfig;
            } else {
                syncConfig = null;
            }
            if (syncConfig == null) {
                syncConfig = com.qualeren.sdk.internal.SyncConfigHolder.SYNC_CONFIG;
            }
        }
        String mainCampaignId = (String) mergedCampaignIds.get("main");
        // Null only when a config maps "main" to a null value.
        if (mainCampaignId == null) {
            mainCampaignId = rootCampaignId;
        }
        // This and the following settings use the same order, locale override then base config,
        // with no built-in default, so each can stay null in the snapshot.
        String monetizeUrl;
        if (localeClientConfig != null) {
            monetizeUrl = localeClientConfig.monetizeUrlFormat;
        } else {
            monetizeUrl = null;
        }
        if (monetizeUrl == null) {
            if (apiClientConfig != null) {
                monetizeUrl = apiClientConfig.monetizeUrlFormat;
            } else {
                monetizeUrl = null;
            }
        }
        String privacyPolicyUrl;
        if (localeClientConfig != null) {
            privacyPolicyUrl = localeClientConfig.privacyPolicyUrl;
        } else {
            privacyPolicyUrl = null;
        }
        if (privacyPolicyUrl == null) {
            if (apiClientConfig != null) {
                privacyPolicyUrl = apiClientConfig.privacyPolicyUrl;
            } else {
                privacyPolicyUrl = null;
            }
        }
        String termsOfServiceUrl;
        if (localeClientConfig != null) {
            termsOfServiceUrl = localeClientConfig.termsUrl;
        } else {
            termsOfServiceUrl = null;
        }
        if (termsOfServiceUrl == null) {
            if (apiClientConfig != null) {
                termsOfServiceUrl = apiClientConfig.termsUrl;
            } else {
                termsOfServiceUrl = null;
            }
        }
        String searchUrl;
        if (localeClientConfig != null) {
            searchUrl = localeClientConfig.searchUrlFormat;
        } else {
            searchUrl = null;
        }
        if (searchUrl == null) {
            if (apiClientConfig != null) {
                searchUrl = apiClientConfig.searchUrlFormat;
            } else {
                searchUrl = null;
            }
        }
        String suggestionUrl;
        if (localeClientConfig != null) {
            suggestionUrl = localeClientConfig.searchSuggestionsUrlFormat;
        } else {
            suggestionUrl = null;
        }
        if (suggestionUrl == null) {
            if (apiClientConfig != null) {
                suggestionUrl = apiClientConfig.searchSuggestionsUrlFormat;
            } else {
                suggestionUrl = null;
            }
        }
        String adServerUrl;
        if (localeClientConfig != null) {
            adServerUrl = localeClientConfig.adServerUrlFormat;
        } else {
            adServerUrl = null;
        }
        if (adServerUrl == null) {
            if (apiClientConfig != null) {
                adServerUrl = apiClientConfig.adServerUrlFormat;
            } else {
                adServerUrl = null;
            }
        }
        Integer bannerAdvertDuration;
        if (localeClientConfig != null) {
            bannerAdvertDuration = localeClientConfig.bannerAdvertDuration;
        } else {
            bannerAdvertDuration = null;
        }
        if (bannerAdvertDuration == null) {
            if (apiClientConfig != null) {
                bannerAdvertDuration = apiClientConfig.bannerAdvertDuration;
            } else {
                bannerAdvertDuration = null;
            }
        }
        String ikbSearchUrl;
        if (localeClientConfig != null) {
            ikbSearchUrl = localeClientConfig.ikbSearchUrlFormat;
        } else {
            ikbSearchUrl = null;
        }
        if (ikbSearchUrl == null) {
            if (apiClientConfig != null) {
                ikbSearchUrl = apiClientConfig.ikbSearchUrlFormat;
            } else {
                ikbSearchUrl = null;
            }
        }
        // Search configs are not merged: the locale one and the base one are both passed on, and
        // resolveForKey in the snapshot consults the locale one first.
        ApiClientConfig.SearchConfig localeSearchConfig;
        if (localeClientConfig != null) {
            localeSearchConfig = localeClientConfig.searchConfig;
        } else {
            localeSearchConfig = null;
        }
        ApiClientConfig.SearchConfig searchConfig;
        if (apiClientConfig != null) {
            searchConfig = apiClientConfig.searchConfig;
        } else {
            searchConfig = null;
        }
        ApiClientConfig.EventsConfig eventsConfig;
        if (localeClientConfig != null) {
            eventsConfig = localeClientConfig.eventsConfig;
        } else {
            eventsConfig = null;
        }
        if (eventsConfig == null) {
            if (apiClientConfig != null) {
                eventsConfig = apiClientConfig.eventsConfig;
            } else {
                eventsConfig = null;
            }
            // Falls back to EVENTS_CONFIG, keeping eventsConfig non-null as the snapshot
            // constructor requires.
            if (eventsConfig == null) {
                eventsConfig = EventsConfigHolder.EVENTS_CONFIG;
            }
        }
        ApiClientConfig.AdvertsConfig advertsConfig;
        if (localeClientConfig != null) {
            advertsConfig = localeClientConfig.advertsConfig;
        } else {
            advertsConfig = null;
        }
        if (advertsConfig == null) {
            if (apiClientConfig != null) {
                advertsConfig = apiClientConfig.advertsConfig;
            } else {
                advertsConfig = null;
            }
        }
        Boolean searchEnabled;
        boolean booleanValue;
        // Taken from the base config only, with false when the config or its advancedTracking is
        // unset.
        if (apiClientConfig != null && (searchEnabled = apiClientConfig.advancedTracking) != null) {
            booleanValue = searchEnabled.booleanValue();
        } else {
            booleanValue = false;
        }
        ApiClientConfig.UpgradeConfig upgradeConfig;
        // Also base-only; a locale override's upgradeConfig is ignored.
        if (apiClientConfig != null) {
            upgradeConfig = apiClientConfig.upgradeConfig;
        } else {
            upgradeConfig = null;
        }
        // Arguments are positional: mainCampaignId fills the snapshot's locale field, the merged
        // ids fill its translations field, and localeSearchConfig fills defaultSearchConfig.
        ClientConfigSnapshot clientConfigSnapshot = new ClientConfigSnapshot(rootCampaignId, syncConfig, mainCampaignId, mergedCampaignIds, eventsConfig, monetizeUrl, privacyPolicyUrl, termsOfServiceUrl, searchUrl, suggestionUrl, adServerUrl, bannerAdvertDuration, ikbSearchUrl, booleanValue, searchConfig, localeSearchConfig, advertsConfig, defaultChannelOverride, upgradeConfig);
        // Assigned only after the snapshot is fully built, so if building throws, the previous
        // snapshot stays in place.
        this.clientConfig = clientConfigSnapshot;
        android.util.Log.d("ClientConfigHolder", "Client config updated (updateIntervalMinutes = " + clientConfigSnapshot.syncConfig.updateIntervalMinutes + ")");
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure removes the cast at run time, so any throwable passes through; the declared
        // RuntimeException result is never returned.
        throw (T) thrown;
    }
}
