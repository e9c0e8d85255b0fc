package com.qualeren.sdk.ml.internal.tfmodel;

import com.qualeren.sdk.internal.framework.database.InterpreterHolder;
import com.qualeren.sdk.internal.framework.database.ModelDependencyProvider;
import com.qualeren.sdk.internal.framework.database.sql.SwitchLambda;
import com.qualeren.sdk.ml.MochaMlSdkException;
import com.qualeren.sdk.ml.internal.framework.cache.CacheDirectory;
import com.qualeren.sdk.ml.internal.tfmodel.framework.TensorFlowDataInstaller;
import com.qualeren.sdk.ml.internal.tfmodel.framework.TensorFlowFiles;
import com.qualeren.sdk.ml.internal.tfmodel.model.ParsedMapReader;

import core.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.core2.MultiHolder;

import javax.inject.Provider;

import java.io.File;

import json.DataStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.ErrorLogger;

import app.stickers.ScreenNavigator;

import app.util2.CommonUtils;

/**
 * One callback for both loading and releasing a model, chosen by mode and handed to the base
 * initialize/deinitialize.
 */
public final class TensorFlowModelCallback extends Lambda implements Function0 {
    // 0 loads the model files, any other value releases them.
    public final int mode;
    public final Function0 callback;
    public final TensorFlowModel model;

    public TensorFlowModelCallback(TensorFlowModel tensorFlowModel, Function0 function0, int mode) {
        super(0);
        this.mode = mode;
        this.model = tensorFlowModel;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                TensorFlowModel tensorFlowModel = this.model;
                TensorFlowDataInstaller tensorFlowDataInstaller = tensorFlowModel.filesLibrary;
                String modelName = (String) tensorFlowModel.modelName;
                tensorFlowDataInstaller.getClass();
                File filesDir = tensorFlowDataInstaller.context.getFilesDir();
                Intrinsics.checkNotNullExpressionValue(filesDir, "getFilesDir(...)");
                // Files live under filesDir/tensorflow/<modelName>. For a model "news" these are
                // categories.json, topics.json and news.tflite there.
                CacheDirectory cacheDirectory = new CacheDirectory(filesDir, "tensorflow/".concat(modelName));
                File resolveFile = cacheDirectory.resolveFile("categories.json");
                File resolveFile2 = cacheDirectory.resolveFile("topics.json");
                File resolveFile3 = cacheDirectory.resolveFile(modelName.concat(".tflite"));
                // All three files must exist. Otherwise nothing is loaded.
                TensorFlowFiles tensorFlowFiles = resolveFile.exists() && resolveFile2.exists() && resolveFile3.exists() ? new TensorFlowFiles(resolveFile, resolveFile2, resolveFile3) : null;
                if (tensorFlowFiles != null) {
                    File file = tensorFlowFiles.categoriesFile;
                    MultiHolder multiHolder = new MultiHolder(20, false);
                    ModelDependencyProvider modelDependencyProvider = CommonUtils.primaryDatabase;
                    if (modelDependencyProvider != null) {
                        // Filled only when primaryDatabase has been set.
                        multiHolder.primary = (DataStore) ((Provider) modelDependencyProvider.dataStoreProvider).get();
                    }
                    // A parse failure is reported and loading continues without this data. If
                    // trackError was never set, this throws.
                    try {
                        multiHolder.secondary = com.bumptech.glide.c_2.E(file, new SwitchLambda(multiHolder, 3));
                    } catch (Throwable th) {
                        String message = "Failed to process: " + file.getName();
                        Intrinsics.checkNotNullParameter(message, "message");
                        MochaMlSdkException mochaMlSdkException = new MochaMlSdkException(message, th);
                        ErrorLogger.instance.log(mochaMlSdkException);
                        Function1 function1 = CommonUtils.trackError;
                        if (function1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("trackError");
                            throw null;
                        }
                        function1.invoke(mochaMlSdkException);
                    }
                    // The interpreter is created even when the categories file failed to parse.
                    this.model.interpreterHolder = new InterpreterHolder(tensorFlowFiles.tensorFlowFile);
                    TensorFlowModel tensorFlowModel2 = this.model;
                    tensorFlowModel2.interpreterOptions = multiHolder;
                    File file2 = tensorFlowFiles.topicsFile;
                    ScreenNavigator screenNavigator = new ScreenNavigator();
                    try {
                        // Topics parsing fails the same way: reported, then loading continues.
                        screenNavigator.screens = com.bumptech.glide.c_2.E(file2, ParsedMapReader.INSTANCE);
                    } catch (Throwable th2) {
                        String message2 = "Failed to process: " + file2.getName();
                        Intrinsics.checkNotNullParameter(message2, "message");
                        MochaMlSdkException mochaMlSdkException2 = new MochaMlSdkException(message2, th2);
                        ErrorLogger.instance.log(mochaMlSdkException2);
                        Function1 function12 = CommonUtils.trackError;
                        if (function12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("trackError");
                            throw null;
                        }
                        function12.invoke(mochaMlSdkException2);
                    }
                    tensorFlowModel2.modelBuffer = screenNavigator;
                    // The caller's callback runs only after all three fields are assigned. Its
                    // result is returned as the load result.
                    return this.callback.invoke();
                }
                // Returned when a file is missing. The caller's callback never runs in this case.
                return Boolean.FALSE;
            default:
                TensorFlowModel tensorFlowModel3 = this.model;
                InterpreterHolder interpreterHolder = tensorFlowModel3.interpreterHolder;
                if (interpreterHolder != null) {
                    // The interpreter is closed before its references are dropped. A model that
                    // never loaded, with a null holder, is skipped.
                    org.tensorflow.lite.b_2 interpreter = (org.tensorflow.lite.b_2) interpreterHolder.interpreter;
                    if (interpreter != null) {
                        interpreter.close();
                    }
                }
                tensorFlowModel3.interpreterHolder = null;
                tensorFlowModel3.modelBuffer = null;
                tensorFlowModel3.interpreterOptions = null;
                // Runs even if nothing was loaded.
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
