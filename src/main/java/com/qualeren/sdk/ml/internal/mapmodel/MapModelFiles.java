/*
 * Sets up a BackgroundJobBuilder for map model files with the fixed name "versions-98.txt" and a
 * MapModelScheduler, which super receives before the null check runs.
 */
package com.qualeren.sdk.ml.internal.mapmodel;

import com.qualeren.sdk.ml.internal.framework.BackgroundJobBuilder;
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences;
import com.qualeren.sdk.ml.internal.mapmodel.framework.MapModelScheduler;

import kotlin.jvm.internal.Intrinsics;

public final class MapModelFiles extends BackgroundJobBuilder {

    public MapModelFiles(String name, String baseUrl, MapModelScheduler mapModelFilesLibrary, VersionPreferences versionPreferences) {
        super(name, baseUrl, "versions-98.txt", mapModelFilesLibrary, versionPreferences);

        Intrinsics.checkNotNullParameter(mapModelFilesLibrary, "mapModelFilesLibrary");
    }

}
