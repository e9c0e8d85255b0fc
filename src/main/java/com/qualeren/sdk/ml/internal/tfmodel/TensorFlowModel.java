/*
 * A TensorFlow Lite model whose file loading and release are hooked into the BackgroundJobBuilder
 * lifecycle. initialize and deinitialize wrap the caller's callback in a TensorFlowModelCallback,
 * with mode 0 or 1, before handing it to the superclass. That wrapper fills or clears the
 * interpreter, categories and topics fields. Those fields are null until a load succeeds and are
 * null again after a release. filesLibrary supplies the context used to locate the cached model
 * files.
 */
package com.qualeren.sdk.ml.internal.tfmodel;

import com.qualeren.sdk.ml.internal.framework.ModelInterpreter;
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences;
import com.qualeren.sdk.ml.internal.tfmodel.framework.TensorFlowDataInstaller;

import kotlin.jvm.functions.Function0;

import com.qualeren.sdk.ml.internal.tfmodel.model.ModelCategories;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.sdk.ml.internal.tfmodel.model.ModelTopics;

public final class TensorFlowModel extends com.qualeren.sdk.ml.internal.framework.BackgroundJobBuilder {
    public final TensorFlowDataInstaller filesLibrary;
    public ModelInterpreter interpreterHolder;
    public ModelCategories interpreterOptions;
    public ModelTopics modelBuffer;

    public TensorFlowModel(String modelName, String modelFileUrl, String modelVersion, TensorFlowDataInstaller tensorFlowFilesLibrary, VersionPreferences versionPreferences) {
        super(modelName, modelFileUrl, modelVersion, tensorFlowFilesLibrary, versionPreferences);
        // Placed after super because the superclass call must come first; the superclass has
        // already received the value by this point.
        Intrinsics.checkNotNullParameter(tensorFlowFilesLibrary, "tensorFlowFilesLibrary");
        this.filesLibrary = tensorFlowFilesLibrary;
    }

    @Override // com.qualeren.sdk.ml.internal.framework.BackgroundJobBuilder
    public final boolean deinitialize(Function0 deinitializeCallback) {
        Intrinsics.checkNotNullParameter(deinitializeCallback, "deinitializeCallback");
        // Mode 1 closes the interpreter, clears the three fields and then runs the caller's
        // callback.
        return super.deinitialize(new TensorFlowModelCallback(this, deinitializeCallback, 1));
    }

    @Override // com.qualeren.sdk.ml.internal.framework.BackgroundJobBuilder
    public final boolean initialize(Function0 initializeCallback) {
        Intrinsics.checkNotNullParameter(initializeCallback, "initializeCallback");
        // Mode 0 loads the files and then runs the callback; if any file is missing, it returns
        // false without calling the callback.
        return super.initialize(new TensorFlowModelCallback(this, initializeCallback, 0));
    }
}
