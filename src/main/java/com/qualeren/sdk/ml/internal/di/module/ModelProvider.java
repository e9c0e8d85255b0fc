/*
 * Builds the models behind an MlModule's lazy fields, choosing by the id given at construction.
 * Most cases fetch a framework object from another lazy and create a file-backed model with a
 * name, a path under ModelFilesHost.URL and the module preferences. Other cases read sibling
 * lazies and discard the results, which only forces those components to be created first. Because
 * every read goes through Lazy, each component is built once, and the first read of a top-level
 * model pulls in its whole chain.
 */
package com.qualeren.sdk.ml.internal.di.module;

import com.qualeren.sdk.ml.internal.bandit.BanditModel;
import com.qualeren.sdk.ml.internal.bandit.streams.ClickStreamProcessor;
import com.qualeren.sdk.ml.internal.bandit.streams.KeyboardStreamProcessor;
import com.qualeren.sdk.ml.internal.framework.network.ModelFilesHost;
import com.qualeren.sdk.ml.internal.mapmodel.MapModelFiles;
import com.qualeren.sdk.ml.internal.mapmodel.framework.MapModelScheduler;
import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWordPredictionModel;
import com.qualeren.sdk.ml.internal.nextWordPrediction.framework.NextWordPredictionFilesUpdater;
import com.qualeren.sdk.ml.internal.tfmodel.TensorFlowModel;
import com.qualeren.sdk.ml.internal.tfmodel.framework.TensorFlowDataInstaller;
import com.qualeren.sdk.ml.internal.viterbi.ViterbiModel;
import com.qualeren.sdk.ml.internal.viterbi.ViterbiTriggerMechanism;
import com.qualeren.sdk.ml.internal.viterbi.ViterbiUpdateCache;
import com.qualeren.sdk.ml.internal.viterbi.framework.ViterbiDataInstaller;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the models of an [MlModule]; the module keeps each one in a lazy value.
 */
public final class ModelProvider extends Lambda implements Function0 {
    public final int id;
    public final MlModule module;

    public ModelProvider(MlModule module, int id) {
        super(0);
        this.id = id;
        this.module = module;
    }

    @Override
    public final Object invoke() {
        // MlModule fixes the ids: 0 brands suggester, 1 buying sentiment, 2 click stream, 3
        // bandit, 4 higo, 5 hilo, 6 hi model, 7 keyboard stream, 8 next word, 9 viterbi, 10
        // trigger mechanism, 11 viterbi update cache.
        switch (id) {
            case 0:
                {
                    // Suggester model
                    TensorFlowDataInstaller tensorFlowFramework = (TensorFlowDataInstaller) module.tensorFlowFramework.getValue();
                    // Arguments are the model name, its folder URL under ModelFilesHost.URL, the
                    // versions file name, the installer and the preferences.
                    return new TensorFlowModel("brands-suggester",
                            ModelFilesHost.URL + "models/en/brands_suggester/", "versions-98.txt",
                            tensorFlowFramework, module.preferences);
                }
            // Same shape as the suggester, but with its own name, folder and versions file.
            case 1:
                {
                    // HI Buying Sentiment model
                    TensorFlowDataInstaller tensorFlowFramework = (TensorFlowDataInstaller) module.tensorFlowFramework.getValue();
                    return new TensorFlowModel("buying-sentiment",
                            ModelFilesHost.URL + "models/en/buying_sentiment/", "versions-95.txt",
                            tensorFlowFramework, module.preferences);
                }
            case 2:
                {
                    // The values read here are discarded; reading them only makes BrandInference
                    // and Brands exist before the processor does.
                    module.brandInference.getValue();
                    module.brands.getValue();
                    return new ClickStreamProcessor();
                }
            case 3:
                {
                    // Forces the bandit's inputs in order: Brands, the keyboard processor (hi
                    // model, hilo, brands), the click processor (brand inference), the context
                    // update cache and the context bandit.
                    module.brands.getValue();
                    module.keyboardStreamProcessor.getValue();
                    module.clickStreamProcessor.getValue();
                    module.contextUpdateCache.getValue();
                    module.contextBandit.getValue();
                    return new BanditModel();
                }
            case 4:
                {
                    // HIGO map-model
                    MapModelScheduler mapModelFramework = (MapModelScheduler) module.mapModelFramework.getValue();
                    // Map model files take no versions file name, unlike the TensorFlow and
                    // Viterbi models.
                    return new MapModelFiles("higo-mapmodel",
                            ModelFilesHost.URL + "models/en/mapmodel_higo/", mapModelFramework,
                            module.preferences);
                }
            case 5:
                {
                    // HILO map-model
                    MapModelScheduler mapModelFramework = (MapModelScheduler) module.mapModelFramework.getValue();
                    return new MapModelFiles("hilo-mapmodel",
                            ModelFilesHost.URL + "models/en/mapmodel_hilo/", mapModelFramework,
                            module.preferences);
                }
            case 6:
                {
                    // HI model
                    TensorFlowDataInstaller tensorFlowFramework = (TensorFlowDataInstaller) module.tensorFlowFramework.getValue();
                    return new TensorFlowModel("topics-hi",
                            ModelFilesHost.URL + "models/en/topics_hi/", "versions-98.txt",
                            tensorFlowFramework, module.preferences);
                }
            case 7:
                {
                    // Keyboard processing depends on the hi TensorFlow model, the hilo map model
                    // and Brands, so they are built first.
                    module.hiTensorFlowModel.getValue();
                    module.hiLoMapModel.getValue();
                    module.brands.getValue();
                    return new KeyboardStreamProcessor();
                }
            case 8:
                {
                    // Next Word predictor
                    NextWordPredictionFilesUpdater nextWordFramework = (NextWordPredictionFilesUpdater) module.nextWordFramework.getValue();
                    // The next-word model takes only its updater and the preferences; its name and
                    // folder are not given here.
                    return new NextWordPredictionModel(nextWordFramework, module.preferences);
                }
            case 9:
                {
                    // Viterbi
                    ViterbiDataInstaller viterbiFilesLibrary = (ViterbiDataInstaller) module.viterbiFilesLibrary.getValue();
                    // The trigger mechanism is forced before the Viterbi model, and it in turn
                    // forces the update cache, buying sentiment, hilo and bandit context. A read
                    // that led back to a lazy still being built would recurse into the same
                    // initializer.
                    module.viterbiTriggerMechanism.getValue();
                    return new ViterbiModel("trends",
                            ModelFilesHost.URL + "models/en/trends/", "versions-98.txt",
                            viterbiFilesLibrary, module.preferences);
                }
            case 10:
                {
                    module.viterbiUpdateCache.getValue();
                    module.buyingSentimentModel.getValue();
                    module.hiLoMapModel.getValue();
                    module.banditContext.getValue();
                    return new ViterbiTriggerMechanism();
                }
            // Any id outside 0 to 10 lands here; MlModule uses 11 for the Viterbi update cache,
            // which first forces the hi TensorFlow model.
            default:
                {
                    module.hiTensorFlowModel.getValue();
                    ViterbiUpdateCache viterbiUpdateCache = new ViterbiUpdateCache();
                    new LinkedHashMap<>();
                    return viterbiUpdateCache;
                }
        }
    }
}
