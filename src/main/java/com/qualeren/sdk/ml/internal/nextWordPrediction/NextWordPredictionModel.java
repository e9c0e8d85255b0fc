/*
 * Next-word prediction model registered under "nwp". Its files come from the models/en/nwp/ path
 * of ModelFilesHost.URL, together with "versions-1.txt". initialize and deinitialize wrap the
 * caller's callback in NextWordLoadCallback, so the model files are loaded or released before that
 * callback runs. The two mutable fields are filled by that callback and read by PredictNextWords.
 */
package com.qualeren.sdk.ml.internal.nextWordPrediction;

import com.qualeren.sdk.ml.internal.framework.ModelInterpreter;
import com.qualeren.sdk.ml.internal.framework.BackgroundJobBuilder;
import com.qualeren.sdk.ml.internal.framework.network.ModelFilesHost;
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences;
import com.qualeren.sdk.ml.internal.nextWordPrediction.framework.NextWordPredictionFilesUpdater;
import com.qualeren.sdk.ml.internal.nextWordPrediction.framework.NextWordPredictionTokenizer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NextWordPredictionModel extends BackgroundJobBuilder {

    public final NextWordPredictionFilesUpdater filesLibrary;
    /**
     * Holds the tokenizer and its vocabulary. It is null until a load finds both files, and null
     * again after deinitialize.
     */
    public NextWordPredictionTokenizer interpreter;
    /**
     * Produces one score per output index from the encoded tokens. It is null under the same
     * conditions as interpreter.
     */
    public ModelInterpreter predictor;

    public NextWordPredictionModel(NextWordPredictionFilesUpdater filesLibrary, VersionPreferences versionPreferences) {
        super("nwp", ModelFilesHost.URL + "models/en/nwp/",
                "versions-1.txt",
                filesLibrary,
                versionPreferences);

        Intrinsics.checkNotNullParameter(filesLibrary, "filesLibrary");
        this.filesLibrary = filesLibrary;
    }

    @Override
    public final boolean initialize(Function0 initializeCallback) {
        Intrinsics.checkNotNullParameter(initializeCallback, "initializeCallback");
        // Mode 0 makes the wrapper load the files before calling initializeCallback.
        return super.initialize(new NextWordLoadCallback(this, initializeCallback, 0));
    }

    @Override
    public final boolean deinitialize(Function0 deinitializeCallback) {
        Intrinsics.checkNotNullParameter(deinitializeCallback, "deinitializeCallback");
        // Mode 1 makes the wrapper null both fields before calling deinitializeCallback.
        return super.deinitialize(new NextWordLoadCallback(this, deinitializeCallback, 1));
    }
}
