package com.qualeren.sdk.ml.internal.framework;

import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences;

import kotlin.jvm.functions.Function0;

/**
 * A model whose files are downloaded in the background: initialize asks its files library to keep
 * the files up to date, then runs the load callback, whose Boolean says whether the model is
 * ready; deinitialize runs the release callback and marks the model not ready.
 */
public abstract class BackgroundJobBuilder {
    public final Object name;
    public final String modelFileUrl;
    public final String modelVersion;
    public final ModelFilesLibrary files;
    public final VersionPreferences versionPreferences;
    public boolean initialized;

    public BackgroundJobBuilder(String name, String modelFileUrl, String modelVersion, ModelFilesLibrary files, VersionPreferences versionPreferences) {
        this.name = name;
        this.modelFileUrl = modelFileUrl;
        this.modelVersion = modelVersion;
        this.files = files;
        this.versionPreferences = versionPreferences;
    }

    public boolean initialize(Function0 initializeCallback) {
        files.logEvent((String) name, modelFileUrl, modelVersion);
        initialized = Boolean.TRUE.equals(initializeCallback.invoke());
        return initialized;
    }

    public boolean deinitialize(Function0 deinitializeCallback) {
        initialized = false;
        deinitializeCallback.invoke();
        return true;
    }
}
