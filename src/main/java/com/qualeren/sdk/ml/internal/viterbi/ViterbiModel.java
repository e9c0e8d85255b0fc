package com.qualeren.sdk.ml.internal.viterbi;

import C5.LegacyBackgroundJobCreator;

import com.qualeren.sdk.ml.internal.framework.ModelResourceCache;
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences;

/**
 * Adds nothing to ModelResourceCache. It passes all five arguments straight through.
 */
public final class ViterbiModel extends ModelResourceCache {
    public ViterbiModel(String str, String str2, String str3, LegacyBackgroundJobCreator legacyBackgroundJobCreator, VersionPreferences versionPreferences) {
        super(str, str2, str3, legacyBackgroundJobCreator, versionPreferences);
    }
}
