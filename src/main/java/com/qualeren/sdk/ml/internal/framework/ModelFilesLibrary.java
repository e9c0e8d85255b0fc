package com.qualeren.sdk.ml.internal.framework;

import android.content.Context;

/**
 * Keeps a model's files up to date: logEvent is told the model's name, file URL and version file
 * and schedules (or cancels) the background download of them.
 */
public abstract class ModelFilesLibrary {
    public final Context appContext;

    public ModelFilesLibrary(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public abstract void logEvent(String modelName, String modelFileUrl, String modelVersion);
}
