package com.qualeren.sdk.internal;

import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;
import com.qualeren.sdk.internal.framework.api.response.ApiProductScore;

/**
 * The product search's settings while the client config gives none: the default column weights,
 * no minimum score, and no default products added to empty or short results.
 */
public abstract class DefaultSearchValues {
    public static final ApiProductScore DEFAULT_SCORE = new ApiProductScore(10.0, 15.0, 1.0);
    public static final ApiClientConfig.SearchConfig.MinThresholds DEFAULT_THRESHOLDS =
            new ApiClientConfig.SearchConfig.MinThresholds(null, null);
    public static final ApiClientConfig.SearchConfig.DefaultResultsConfig DEFAULT_RESULTS_CONFIG =
            new ApiClientConfig.SearchConfig.DefaultResultsConfig(false, false);
}
