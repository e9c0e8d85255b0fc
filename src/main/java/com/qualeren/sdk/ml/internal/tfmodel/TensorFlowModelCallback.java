/*
 * Deferred action that either loads or releases a TensorFlowModel's resources and then calls the
 * wrapped callback. In mode 0 it looks under filesDir/tensorflow/<model name> for categories.json,
 * topics.json and <model name>.tflite. Only when all three exist does it parse both JSON files,
 * create the interpreter, store the results on the model and return the callback's result;
 * otherwise it returns false. Any other mode closes the interpreter, clears the model's three
 * fields, calls the callback and returns Unit. JSON parse failures are logged and tracked, but
 * loading continues past them.
 */
package com.qualeren.sdk.ml.internal.tfmodel;

import app.core.LogFacade;
import com.qualeren.sdk.ml.internal.framework.ModelInterpreter;
import com.qualeren.sdk.ml.internal.tfmodel.model.ModelCategories;
import com.qualeren.sdk.ml.internal.tfmodel.model.ModelJsonFilesKt;
import com.qualeren.sdk.ml.internal.tfmodel.model.ModelTopics;
import com.squareup.moshi.Moshi;
import di.ModelDependencies;
import com.qualeren.sdk.ml.MochaMlSdkException;
import com.qualeren.sdk.ml.internal.framework.cache.CacheDirectory;
import com.qualeren.sdk.ml.internal.tfmodel.framework.TensorFlowDataInstaller;
import com.qualeren.sdk.ml.internal.tfmodel.framework.TensorFlowFiles;
import com.qualeren.sdk.ml.internal.tfmodel.model.ParsedMapReader;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


import javax.inject.Provider;

import java.io.File;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;




public final class TensorFlowModelCallback extends Lambda implements Function0 {
    // 0 loads the model files, any other value releases them.
    public final int mode;
    public final Function0 callback;
    public final TensorFlowModel model;

    /**
     * TensorFlowModel passes 0 from initialize and 1 from deinitialize.
     */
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
                String modelName = (String) tensorFlowModel.name;
                tensorFlowDataInstaller.getClass();
                File filesDir = tensorFlowDataInstaller.context.getFilesDir();
                Intrinsics.checkNotNullExpressionValue(filesDir, "getFilesDir(...)");
                // For example, model "topics-hi" is read from filesDir/tensorflow/topics-hi/, and
                // its model file is topics-hi.tflite.
                CacheDirectory cacheDirectory = new CacheDirectory(filesDir, "tensorflow/".concat(modelName));
                File resolveFile = cacheDirectory.resolveFile("categories.json");
                File resolveFile2 = cacheDirectory.resolveFile("topics.json");
                File resolveFile3 = cacheDirectory.resolveFile(modelName.concat(".tflite"));
                // All three files must exist; if any one is missing, the result is null and
                // nothing is loaded partially.
                TensorFlowFiles tensorFlowFiles = resolveFile.exists() && resolveFile2.exists() && resolveFile3.exists() ? new TensorFlowFiles(resolveFile, resolveFile2, resolveFile3) : null;
                if (tensorFlowFiles != null) {
                    File file = tensorFlowFiles.categoriesFile;
                    ModelCategories multiHolder = new ModelCategories();
                    ModelDependencies.Dependencies modelDependencyProvider = ModelDependencies.primaryDatabase;
                    // When the dependency holder is null, primary is left unset before categories
                    // are read.
                    if (modelDependencyProvider != null) {
                        multiHolder.primary = (Moshi) ((Provider) modelDependencyProvider.moshiProvider).get();
                    }
                    try {
                        // On failure the error is logged and tracked, secondary is not assigned,
                        // and loading goes on.
                        multiHolder.secondary = ModelJsonFilesKt.readJsonFile(file, multiHolder::read);
                    } catch (Throwable th) {
                        String message = "Failed to process: " + file.getName();
                        Intrinsics.checkNotNullParameter(message, "message");
                        MochaMlSdkException mochaMlSdkException = new MochaMlSdkException(message, th);
                        LogFacade.error(message, th);
                        ModelDependencies.trackError.invoke(mochaMlSdkException);
                    }
                    // This call is outside any try, so an exception while building the interpreter
                    // leaves invoke and the callback is not run.
                    this.model.interpreterHolder = new ModelInterpreter(tensorFlowFiles.tensorFlowFile);
                    TensorFlowModel tensorFlowModel2 = this.model;
                    tensorFlowModel2.interpreterOptions = multiHolder;
                    File file2 = tensorFlowFiles.topicsFile;
                    ModelTopics screenNavigator = new ModelTopics();
                    try {
                        // The topics JSON is read as a map and converted by toTokenIds; screens
                        // are set only if both steps succeed.
                        screenNavigator.setScreens(ParsedMapReader.toTokenIds((java.util.Map) ModelJsonFilesKt.readJsonFile(file2, ParsedMapReader.INSTANCE)));
                    } catch (Throwable th2) {
                        String message2 = "Failed to process: " + file2.getName();
                        Intrinsics.checkNotNullParameter(message2, "message");
                        MochaMlSdkException mochaMlSdkException2 = new MochaMlSdkException(message2, th2);
                        LogFacade.error(message2, th2);
                        ModelDependencies.trackError.invoke(mochaMlSdkException2);
                    }
                    // Stored even when topics parsing failed.
                    tensorFlowModel2.modelBuffer = screenNavigator;
                    return this.callback.invoke();
                }
                // Reached only when a model file is missing; the callback is not invoked.
                return Boolean.FALSE;
            default:
                TensorFlowModel tensorFlowModel3 = this.model;
                ModelInterpreter interpreterHolder = tensorFlowModel3.interpreterHolder;
                if (interpreterHolder != null) {
                    org.tensorflow.lite.Interpreter interpreter = interpreterHolder.interpreter;
                    if (interpreter != null) {
                        interpreter.close();
                    }
                }
                // Fields are cleared even when no interpreter existed, so releasing an unloaded
                // model simply runs the callback.
                tensorFlowModel3.interpreterHolder = null;
                tensorFlowModel3.modelBuffer = null;
                tensorFlowModel3.interpreterOptions = null;
                // The callback's result is discarded and this branch always returns Unit.
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
