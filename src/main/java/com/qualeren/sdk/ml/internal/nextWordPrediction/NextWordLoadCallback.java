/*
 * Callback handed to BackgroundJobBuilder by NextWordPredictionModel. Mode 0 looks for the model's
 * two files in the app files directory. When both exist, it builds the tokenizer and interpreter
 * and stores them in the model's fields, then runs the caller's callback. Any other mode clears
 * those fields and then runs the callback. PredictNextWords reads the fields this class sets.
 */
package com.qualeren.sdk.ml.internal.nextWordPrediction;

import kotlin.Unit;

import com.qualeren.sdk.ml.internal.framework.ModelInterpreter;
import com.qualeren.sdk.ml.internal.framework.cache.CacheDirectory;
import com.qualeren.sdk.ml.internal.nextWordPrediction.framework.NextWordPredictionFiles;
import com.qualeren.sdk.ml.internal.nextWordPrediction.framework.NextWordPredictionFilesUpdater;
import com.qualeren.sdk.ml.internal.nextWordPrediction.framework.NextWordPredictionTokenizer;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NextWordLoadCallback extends Lambda implements Function0 {

    /** 0 loads the model files, any other value releases them. */
    public final int mode;

    public final NextWordPredictionModel model;

    public final Function0 callback;

    public NextWordLoadCallback(NextWordPredictionModel model, Function0 callback, int mode) {
        super(0);
        this.mode = mode;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Work runs before the caller's callback in both branches, so the callback sees the model
        // already loaded or already cleared.
        switch (mode) {
            case 0: {
                NextWordPredictionModel model = this.model;
                Function0 callback = this.callback;
                NextWordPredictionFilesUpdater updater = model.filesLibrary;
                String modelName = (String) model.name;
                updater.getClass();
                File baseDir = updater.context.getFilesDir();
                Intrinsics.checkNotNullExpressionValue(baseDir, "getFilesDir(...)");
                // Files live under "nwp/<model name>" in the files directory; a model name of
                // "nwp" gives filesDir/nwp/nwp.
                CacheDirectory cacheDirectory = new CacheDirectory(baseDir, "nwp/".concat(modelName));
                File tfLiteFile = cacheDirectory.resolveFile("tflite_model_nwp.tflite");
                File tokenizerFile = cacheDirectory.resolveFile("tokenizer_nwp_mobile.json");
                NextWordPredictionFiles files = null;
                // Both files are required. If either is missing, the fields keep their previous
                // values and the callback still runs.
                if (tfLiteFile.exists() && tokenizerFile.exists()) {
                    files = new NextWordPredictionFiles(tokenizerFile, tfLiteFile);
                }
                if (files != null) {
                    model.interpreter = new NextWordPredictionTokenizer(files.tokenizerFile);
                    model.predictor = new ModelInterpreter(files.tensorFlowModelFile);
                }
                final Object invoke = callback.invoke();
                // The caller's callback must return a Boolean; any other value makes this cast
                // throw ClassCastException.
                return (Boolean) invoke;
            }
            default: {
                NextWordPredictionModel model = this.model;
                Function0 callback = this.callback;
                // With both fields null, PredictNextWords returns an empty list until a later load
                // succeeds.
                model.predictor = null;
                model.interpreter = null;
                callback.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
