/*
 * Keeps every ML component in a Kotlin lazy value, so the constructor only wires factories and
 * nothing is built until a field is first read. ServiceFactory instances get the Android context
 * and a number. ModelProvider and BrandsProvider instances get this module and read sibling lazies
 * when they run, so the dependency graph resolves on demand, once per component. The database goes
 * to the brand providers, and the preferences are read by the file-backed models.
 */
package com.qualeren.sdk.ml.internal.di.module;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.Context;

import com.qualeren.sdk.ml.MlSdkDatabase;
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences;

import app.di2.ServiceFactory;


/**
 * Holds the lazily created ML components that share one context, database and preferences.
 */
public final class MlModule {
    /**
     * Read by ModelProvider and passed to each TensorFlowModel, MapModelFiles,
     * NextWordPredictionModel and ViterbiModel it creates.
     */
    public final VersionPreferences preferences;

    // Core dependencies
    public final Lazy tensorFlowFramework;
    public final Lazy mapModelFramework;
    public final Lazy viterbiFilesLibrary;
    public final Lazy nextWordFramework;

    // Models
    public final Lazy brandsSuggesterModel;
    public final Lazy hiTensorFlowModel;
    public final Lazy buyingSentimentModel;
    public final Lazy hiLoMapModel;
    public final Lazy hiGoMapModel;
    public final Lazy viterbiUpdateCache;
    public final Lazy banditContext;
    public final Lazy viterbiTriggerMechanism;
    public final Lazy viterbiModel;
    public final Lazy nextWordPredictor;
    public final Lazy brands;
    public final Lazy brandInference;
    public final Lazy keyboardStreamProcessor;
    public final Lazy clickStreamProcessor;
    public final Lazy contextUpdateCache;
    public final Lazy contextBandit;
    public final Lazy banditService;

    /**
     * Passing this to providers before every field is assigned works because LazyKt.lazy does not
     * run its initializer; fields are read only on the first getValue, after construction ends.
     */
    public MlModule(Context context, MlSdkDatabase database, VersionPreferences preferences) {
        this.preferences = preferences;
        tensorFlowFramework = LazyKt.lazy(new ServiceFactory(context, 6));
        mapModelFramework = LazyKt.lazy(new ServiceFactory(context, 4));
        viterbiFilesLibrary = LazyKt.lazy(new ServiceFactory(context, 8));
        nextWordFramework = LazyKt.lazy(new ServiceFactory(context, 5));
        // Each number picks a case in the provider's switch and must match the field, e.g.
        // ModelProvider 0 builds the brands suggester and 5 builds the hilo map model files.
        brandsSuggesterModel = LazyKt.lazy(new ModelProvider(this, 0));
        hiTensorFlowModel = LazyKt.lazy(new ModelProvider(this, 6));
        buyingSentimentModel = LazyKt.lazy(new ModelProvider(this, 1));
        hiLoMapModel = LazyKt.lazy(new ModelProvider(this, 5));
        hiGoMapModel = LazyKt.lazy(new ModelProvider(this, 4));
        viterbiUpdateCache = LazyKt.lazy(new ModelProvider(this, 11));
        banditContext = LazyKt.lazy(new ServiceFactory(context, 7));
        viterbiTriggerMechanism = LazyKt.lazy(new ModelProvider(this, 10));
        viterbiModel = LazyKt.lazy(new ModelProvider(this, 9));
        nextWordPredictor = LazyKt.lazy(new ModelProvider(this, 8));
        // BrandsProvider 1 builds Brands and 0 builds BrandInference, which itself reads brands
        // and hiLoMapModel.
        brands = LazyKt.lazy(new BrandsProvider(database, this, 1));
        brandInference = LazyKt.lazy(new BrandsProvider(database, this, 0));
        keyboardStreamProcessor = LazyKt.lazy(new ModelProvider(this, 7));
        clickStreamProcessor = LazyKt.lazy(new ModelProvider(this, 2));
        // A shared static provider whose id 1 creates the ContextUpdateCache.
        contextUpdateCache = LazyKt.lazy(ObjectProvider.contextUpdateCacheProvider);
        contextBandit = LazyKt.lazy(new ServiceFactory(context, 3));
        banditService = LazyKt.lazy(new ModelProvider(this, 3));
    }
}
