/*
 * Moshi models of the client config. Every class but ApiImplementationConfig carries
 * @JsonClass(generateAdapter = true), so Moshi's code generator writes its adapter;
 * ApiImplementationConfig lacks that annotation and needs an adapter supplied some other way.
 * @Json renames each JSON key onto a Kotlin property, and @JvmField turns each property into a
 * public field. Java code therefore reads searchConfig.brand directly and builds instances through
 * the full constructor, as SyncConfigHolder does with (null, null, 24L * 60L), a 1440-minute
 * interval. As data classes, two configs are equal when all their values match, and overrides
 * nests ApiClientConfig inside itself.
 */
package com.qualeren.sdk.internal.framework.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The client config the server sends for a campaign. Every key may be absent. overrides holds
 * whole configs per locale key (for example "en_GB"), which ClientConfigHolder prefers over the
 * base config.
 */
@JsonClass(generateAdapter = true)
data class ApiClientConfig(
    @Json(name = "client_name") @JvmField val clientName: String? = null,
    @Json(name = "sync_config") @JvmField val syncConfig: SyncConfig? = null,
    @Json(name = "search_config") @JvmField val searchConfig: SearchConfig? = null,
    @Json(name = "monetize_url_format") @JvmField val monetizeUrlFormat: String? = null,
    @Json(name = "privacy_policy_url") @JvmField val privacyPolicyUrl: String? = null,
    @Json(name = "terms_url") @JvmField val termsUrl: String? = null,
    @Json(name = "search_url_format") @JvmField val searchUrlFormat: String? = null,
    @Json(name = "search_suggestions_url_format") @JvmField val searchSuggestionsUrlFormat: String? = null,
    @Json(name = "ad_server_url_format") @JvmField val adServerUrlFormat: String? = null,
    @Json(name = "banner_advert_duration") @JvmField val bannerAdvertDuration: Int? = null,
    @Json(name = "ikb_search_url_format") @JvmField val ikbSearchUrlFormat: String? = null,
    @Json(name = "implementation_config") @JvmField val apiImplementationConfig: ApiImplementationConfig? = null,
    @Json(name = "campaign_ids") @JvmField val campaignIds: Map<String, String>? = null,
    @Json(name = "events") @JvmField val eventsConfig: EventsConfig? = null,
    @Json(name = "overrides") @JvmField val overrides: Map<String, ApiClientConfig>? = null,
    @Json(name = "adverts_config") @JvmField val advertsConfig: AdvertsConfig? = null,
    @Json(name = "advanced_tracking") @JvmField val advancedTracking: Boolean? = null,
    @Json(name = "upgrade_config") @JvmField val upgradeConfig: UpgradeConfig? = null,
) {

    /** Where a campaign's data sync starts and how often it repeats. */
    @JsonClass(generateAdapter = true)
    data class SyncConfig(
        @Json(name = "data_version") @JvmField val dataVersion: String? = null,
        @Json(name = "start_ref") @JvmField val startRef: String?,
        @Json(name = "update_interval_minutes") @JvmField val updateIntervalMinutes: Long? = null,
    )

    /** Search tuning; overrides holds a SearchConfig per search channel name. */
    @JsonClass(generateAdapter = true)
    data class SearchConfig(
        @Json(name = "search_url_format") @JvmField val searchUrlFormat: String? = null,
        @Json(name = "fts_search") @JvmField val ftsSearch: Boolean?,
        @Json(name = "return_one_type_only") @JvmField val returnOneTypeOnly: Boolean?,
        @Json(name = "brand") @JvmField val brand: ApiBrandScore?,
        @Json(name = "product") @JvmField val product: ApiProductScore?,
        @Json(name = "min_thresholds") @JvmField val minThresholds: MinThresholds?,
        @Json(name = "rank_penalty_config") @JvmField val rankPenaltyConfig: RankPenaltyConfig?,
        @Json(name = "max_brands_to_search") @JvmField val maxBrandsToReturn: Int?,
        @Json(name = "max_products_to_search") @JvmField val maxProductsToSearch: Int?,
        @Json(name = "max_vibes_to_search") @JvmField val maxVibesToSearch: Int?,
        @Json(name = "max_suggestions_to_return") @JvmField val maxSuggestionsToReturn: Int?,
        @Json(name = "min_brands_search_length") @JvmField val minBrandsSearchLength: Int?,
        @Json(name = "min_products_search_length") @JvmField val minProductsSearchLength: Int?,
        @Json(name = "min_vibes_search_length") @JvmField val minVibesSearchLength: Int?,
        @Json(name = "min_suggestions_search_length") @JvmField val minSuggestionsSearchLength: Int?,
        @Json(name = "min_uncategorized_search_length") @JvmField val minUncategorizedSearchLength: Int?,
        @Json(name = "brands_default_config") @JvmField val brandsDefaultConfig: DefaultResultsConfig?,
        @Json(name = "products_default_config") @JvmField val productsDefaultConfig: DefaultResultsConfig?,
        @Json(name = "overrides") @JvmField val overrides: Map<String, SearchConfig>? = null,
        @Json(name = "search_enabled") @JvmField val searchEnabled: Boolean? = null,
        @Json(name = "quick_links_enabled") @JvmField val quickLinksEnabled: Boolean? = null,
    ) {
        /** Lowest FTS scores a brand or product result must reach. */
        @JsonClass(generateAdapter = true)
        data class MinThresholds(
            @Json(name = "brand") @JvmField val brand: Double? = null,
            @Json(name = "product") @JvmField val product: Double? = null,
        )

        /** How far rank pushes results down, per result type. */
        @JsonClass(generateAdapter = true)
        data class RankPenaltyConfig(
            @Json(name = "brands") @JvmField val brands: RankPenaltyParameters = RankPenaltyParameters(),
            @Json(name = "products") @JvmField val products: RankPenaltyParameters = RankPenaltyParameters(),
            @Json(name = "vibes") @JvmField val vibes: RankPenaltyParameters = RankPenaltyParameters(),
        ) {
            /**
             * Both fields are non-null with defaults. A missing "weight" or "skew" key takes 0.0
             * or 0, so {"weight": 0.5} gives weight 0.5 and skew 0. An explicit JSON null for
             * either fails parsing, because the generated adapter rejects null for a non-null
             * property. The same holds one level up for brands, products and vibes.
             * SearchConfigHolder.RANK_PENALTY builds each entry as (0.0, 0), which equals the
             * defaults.
             */
            @JsonClass(generateAdapter = true)
            data class RankPenaltyParameters(
                @Json(name = "weight") @JvmField val weight: Double = 0.0,
                @Json(name = "skew") @JvmField val skew: Int = 0,
            )
        }

        /** Whether default results fill an empty result list, or are added to a short one. */
        @JsonClass(generateAdapter = true)
        data class DefaultResultsConfig(
            @Json(name = "supplement_no_results") @JvmField val supplementNoResults: Boolean = false,
            @Json(name = "supplement_results") @JvmField val supplementResults: Boolean = false,
        )
    }

    /** Free-form settings of the implementing app: scalars in properties, arrays in lists. */
    data class ApiImplementationConfig(
        @JvmField val properties: Map<String, Any?>,
        @JvmField val lists: Map<String, List<Any?>>,
    )

    /** Which events are tracked: all when enabled, else only custom; disallowed never. */
    @JsonClass(generateAdapter = true)
    data class EventsConfig(
        @Json(name = "enabled") @JvmField val enabled: Boolean = false,
        @Json(name = "custom") @JvmField val custom: Set<String>? = null,
        @Json(name = "disallowed") @JvmField val disallowed: Set<String>? = null,
    )

    // Adverts settings read from "adverts_config". Its three parts are nullable and declare no
    // default, and each is read on its own. A config can therefore carry, for example, only
    // nimbus_above_kb while the other two stay null.
    @JsonClass(generateAdapter = true)
    data class AdvertsConfig(
        @Json(name = "nimbus_fullscreen") @JvmField val nimbusFullscreen: NimbusFullscreen?,
        @Json(name = "nimbus_above_kb") @JvmField val nimbusAboveKb: NimbusAboveKb?,
        @Json(name = "social_hub") @JvmField val miviLor: MiviLor?,
    ) {
        /**
         * The JSON number is narrowed to a Float, so a value such as 0.1 becomes the nearest
         * float. Nothing here limits it to a range.
         */
        @JsonClass(generateAdapter = true)
        data class NimbusFullscreen(
            @Json(name = "probability") @JvmField val probability: Float?,
        )

        /**
         * Moshi's int reading rejects a fractional number, so "refresh_rate": 30 parses while 30.5
         * fails the parse. The two keys are independent, so enabled can be true while the rate is
         * null.
         */
        @JsonClass(generateAdapter = true)
        data class NimbusAboveKb(
            @Json(name = "enabled") @JvmField val enabled: Boolean?,
            @Json(name = "refresh_rate") @JvmField val refreshRateSeconds: Int?,
        )

        @JsonClass(generateAdapter = true)
        data class MiviLor(
            @Json(name = "name") @JvmField val name: String?,
            @Json(name = "type") @JvmField val type: String?,
            @Json(name = "placement_start") @JvmField val placementStart: Int? = null,
            @Json(name = "placement_step") @JvmField val placementStep: Int? = null,
        )
    }

    /** A forced upgrade: after expirationSeconds the app sends the user to storeUrl. */
    @JsonClass(generateAdapter = true)
    data class UpgradeConfig(
        @Json(name = "expiration_seconds") @JvmField val expirationSeconds: Long?,
        @Json(name = "store_url") @JvmField val storeUrl: String?,
    )
}
