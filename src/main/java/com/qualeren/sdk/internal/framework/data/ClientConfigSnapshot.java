/*
 * Holds one resolved client configuration as immutable fields and answers per-channel search
 * questions from it. The channel methods pass a getter function to resolveForChannel, which maps
 * the default channel to an optional override name and then calls resolveForKey. That walks the
 * locale-level and base SearchConfig layers until the getter returns non-null. Each public
 * accessor supplies its own default when every layer is unset.
 */
package com.qualeren.sdk.internal.framework.data;

import com.qualeren.sdk.SearchChannel;
import com.qualeren.sdk.internal.framework.api.response.ApiBrandScore;
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;

import java.util.Map;

public final class ClientConfigSnapshot {
    public final String rootCampaignId;
    public final ApiClientConfig.SyncConfig syncConfig;
    /**
     * ClientConfigHolder passes the main campaign id here.
     */
    public final String locale;
    /**
     * ClientConfigHolder passes the merged campaign-id map here; its getLocalizedValue reads keys
     * from it.
     */
    public final Map translations;
    public final ApiClientConfig.EventsConfig eventsConfig;
    public final String monetizeUrl;
    public final String privacyPolicyUrl;
    public final String termsOfServiceUrl;
    public final String searchUrl;
    public final String suggestionUrl;
    public final String adServerUrl;
    public final Integer bannerAdvertDuration;
    public final String ikbSearchUrl;
    public final boolean advancedTracking;
    public final ApiClientConfig.SearchConfig searchConfig;
    /**
     * The locale-specific search config, consulted before searchConfig in resolveForKey; may be
     * null.
     */
    public final ApiClientConfig.SearchConfig defaultSearchConfig;
    public final ApiClientConfig.AdvertsConfig advertsConfig;
    /**
     * Invoked on every default-channel lookup; a null result means the default channel's own name
     * is used.
     */
    public final kotlin.jvm.functions.Function0 defaultChannelOverride;
    public final ApiClientConfig.UpgradeConfig upgradeConfig;

    public ClientConfigSnapshot(String rootCampaignId, ApiClientConfig.SyncConfig syncConfig, String locale, Map translations, ApiClientConfig.EventsConfig eventsConfig, String monetizeUrl, String privacyPolicyUrl, String termsOfServiceUrl, String searchUrl, String suggestionUrl, String adServerUrl, Integer bannerAdvertDuration, String ikbSearchUrl, boolean advancedTracking, ApiClientConfig.SearchConfig searchConfig, ApiClientConfig.SearchConfig defaultSearchConfig, ApiClientConfig.AdvertsConfig advertsConfig, kotlin.jvm.functions.Function0 defaultChannelOverride, ApiClientConfig.UpgradeConfig upgradeConfig) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rootCampaignId, "rootCampaignId");
        // Only these four arguments are null-checked; every other reference field may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(syncConfig, "syncConfig");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventsConfig, "eventsConfig");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultChannelOverride, "defaultChannelOverride");
        this.rootCampaignId = rootCampaignId;
        this.syncConfig = syncConfig;
        this.locale = locale;
        this.translations = translations;
        this.eventsConfig = eventsConfig;
        this.monetizeUrl = monetizeUrl;
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.termsOfServiceUrl = termsOfServiceUrl;
        this.searchUrl = searchUrl;
        this.suggestionUrl = suggestionUrl;
        this.adServerUrl = adServerUrl;
        this.bannerAdvertDuration = bannerAdvertDuration;
        this.ikbSearchUrl = ikbSearchUrl;
        this.advancedTracking = advancedTracking;
        this.searchConfig = searchConfig;
        this.defaultSearchConfig = defaultSearchConfig;
        this.advertsConfig = advertsConfig;
        this.defaultChannelOverride = defaultChannelOverride;
        this.upgradeConfig = upgradeConfig;
    }

    public final boolean isChannelEnabled(SearchChannel channel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channel, "channel");
        Boolean enabled = (Boolean) resolveForChannel(channel, ChannelEnabledGetter.INSTANCE);
        if (enabled != null) {
            return enabled.booleanValue();
        }
        // A channel with no enabled setting in any layer counts as enabled.
        return true;
    }

    public final int getMaxResults(SearchChannel channel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channel, "channel");
        Integer maxResults = (Integer) resolveForChannel(channel, ChannelMaxResultsGetter.INSTANCE);
        if (maxResults != null) {
            return maxResults.intValue();
        }
        // 9 is used when no layer sets the value.
        return 9;
    }

    public final int getMinSuggestionLength(SearchChannel channel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channel, "channel");
        Integer length = (Integer) resolveForChannel(channel, ChannelMinSuggestionLengthGetter.INSTANCE);
        if (length != null) {
            return length.intValue();
        }
        // Same default of 9 when no layer sets a minimum length.
        return 9;
    }

    public final Object resolveForChannel(SearchChannel channel, kotlin.jvm.functions.Function1 getter) {
        SearchChannel.Companion.getClass();
        // Only the default channel is redirected: its lookups use the override name when one is
        // set, so its settings can come from another channel's entries. For example, an override
        // returning "web" makes default-channel lookups read the "web" entries.
        if (kotlin.jvm.internal.Intrinsics.areEqual(channel, SearchChannel.defaultChannel)) {
            String channelName = (String) this.defaultChannelOverride.invoke();
            if (channelName == null) {
                SearchChannel.Companion.getClass();
                channelName = SearchChannel.defaultChannel.getName();
            }
            return resolveForKey(channelName, getter);
        }
        return resolveForKey(channel.getName(), getter);
    }

    // Tries the channel entry, then the whole config, first of defaultSearchConfig and then of searchConfig
    public final Object resolveForKey(String channelName, kotlin.jvm.functions.Function1 getter) {
        Object channelValue;
        Object configValue;
        ApiClientConfig.SearchConfig channelConfig;
        Map channels;
        ApiClientConfig.SearchConfig overrideConfig = this.defaultSearchConfig;
        // Each short-circuit step stops at the first missing link: no locale config, no overrides
        // map, no entry for this channel, or a null getter result.
        if (overrideConfig == null || (channels = overrideConfig.overrides) == null || (channelConfig = (ApiClientConfig.SearchConfig) channels.get(channelName)) == null || (channelValue = getter.invoke(channelConfig)) == null) {
            channelValue = null;
        }
        // A non-null value at any layer wins even if it is false or 0. For example, if the channel
        // entry yields null and defaultSearchConfig itself yields 5, 5 is returned and
        // searchConfig is never read.
        if (channelValue == null) {
            if (overrideConfig != null) {
                configValue = getter.invoke(overrideConfig);
            } else {
                configValue = null;
            }
            if (configValue == null) {
                ApiClientConfig.SearchConfig baseConfig = this.searchConfig;
                Map baseChannels;
                ApiClientConfig.SearchConfig baseChannelConfig;
                Object baseChannelValue;
                if (baseConfig != null && (baseChannels = baseConfig.overrides) != null && (baseChannelConfig = (ApiClientConfig.SearchConfig) baseChannels.get(channelName)) != null) {
                    baseChannelValue = getter.invoke(baseChannelConfig);
                } else {
                    baseChannelValue = null;
                }
                if (baseChannelValue == null) {
                    if (baseConfig != null) {
                        return getter.invoke(baseConfig);
                    }
                    // Null only when all four lookups miss, leaving the caller to apply its
                    // default.
                    return null;
                }
                return baseChannelValue;
            }
            return configValue;
        }
        return channelValue;
    }

    public final ApiClientConfig.SearchConfig.RankPenaltyConfig getRankPenalty(SearchChannel channel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channel, "channel");
        ApiClientConfig.SearchConfig.RankPenaltyConfig rankPenaltyConfig = (ApiClientConfig.SearchConfig.RankPenaltyConfig) resolveForChannel(channel, RankPenaltyGetter.INSTANCE);
        // With no rank penalty in any layer, the built-in RANK_PENALTY is returned.
        if (rankPenaltyConfig == null) {
            ApiBrandScore apiBrandScore = com.qualeren.sdk.internal.SearchConfigHolder.BRAND_SCORE;
            return com.qualeren.sdk.internal.SearchConfigHolder.RANK_PENALTY;
        }
        return rankPenaltyConfig;
    }
}
