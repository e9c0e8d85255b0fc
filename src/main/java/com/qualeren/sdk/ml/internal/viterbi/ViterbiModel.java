/*
 * Adds nothing to BackgroundJobBuilder: its one constructor forwards three strings, the
 * ModelFilesLibrary and the VersionPreferences unchanged, so all behaviour comes from the
 * superclass.
 */
package com.qualeren.sdk.ml.internal.viterbi;

import com.qualeren.sdk.ml.internal.framework.BackgroundJobBuilder;
import com.qualeren.sdk.ml.internal.framework.ModelFilesLibrary;
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences;

public final class ViterbiModel extends BackgroundJobBuilder {
    public ViterbiModel(String str, String str2, String str3, ModelFilesLibrary legacyBackgroundJobCreator, VersionPreferences versionPreferences) {
        super(str, str2, str3, legacyBackgroundJobCreator, versionPreferences);
    }
}
