package com.qualeren.sdk.internal;

import com.qualeren.sdk.internal.framework.api.response.ApiBrandScore;
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;

/**
 * Search settings used while the client config gives none: the default brand weights and no rank
 * penalty.
 */
public abstract class SearchConfigHolder {
    public static final ApiBrandScore BRAND_SCORE = new ApiBrandScore(10.0, 1.0, 15.0, 5.0, 1.0, 1.0);
    public static final ApiClientConfig.SearchConfig.RankPenaltyConfig RANK_PENALTY = new ApiClientConfig.SearchConfig.RankPenaltyConfig(
            new ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters(0.0, 0),
            new ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters(0.0, 0),
            new ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters(0.0, 0));
}
