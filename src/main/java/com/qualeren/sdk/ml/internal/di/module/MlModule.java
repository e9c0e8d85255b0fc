package com.qualeren.sdk.ml.internal.di.module;

import Ya.m_2;

import android.content.Context;

import com.qualeren.sdk.ml.MlSdkDatabase;
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences;

import providers.ContextProvider;

import sb.G_2;

/**
 * Holds the lazily created ML components that share one context, database and preferences.
 */
public final class MlModule {
    public final VersionPreferences preferences;

    // Core dependencies
    public final m_2 tensorFlowFramework;
    public final m_2 mapModelFramework;
    public final m_2 viterbiFilesLibrary;
    public final m_2 nextWordFramework;

    // Models
    public final m_2 brandsSuggesterModel;
    public final m_2 hiTensorFlowModel;
    public final m_2 buyingSentimentModel;
    public final m_2 hiLoMapModel;
    public final m_2 hiGoMapModel;
    public final m_2 viterbiUpdateCache;
    public final m_2 banditContext;
    public final m_2 viterbiTriggerMechanism;
    public final m_2 viterbiModel;
    public final m_2 nextWordPredictor;
    public final m_2 brands;
    public final m_2 brandInference;
    public final m_2 keyboardStreamProcessor;
    public final m_2 clickStreamProcessor;
    public final m_2 contextUpdateCache;
    public final m_2 contextBandit;
    public final m_2 banditService;

    /**
     * The second argument of each provider selects its case. A field and its id must stay paired,
     * or ServiceProvider's casts fail with ClassCastException.
     */
    public MlModule(Context context, MlSdkDatabase database, VersionPreferences preferences) {
        this.preferences = preferences;
        tensorFlowFramework = G_2.V(new ContextProvider(context, 6));
        mapModelFramework = G_2.V(new ContextProvider(context, 4));
        viterbiFilesLibrary = G_2.V(new ContextProvider(context, 8));
        nextWordFramework = G_2.V(new ContextProvider(context, 5));
        brandsSuggesterModel = G_2.V(new ModelProvider(this, 0));
        hiTensorFlowModel = G_2.V(new ModelProvider(this, 6));
        buyingSentimentModel = G_2.V(new ModelProvider(this, 1));
        hiLoMapModel = G_2.V(new ModelProvider(this, 5));
        hiGoMapModel = G_2.V(new ModelProvider(this, 4));
        viterbiUpdateCache = G_2.V(new ModelProvider(this, 11));
        banditContext = G_2.V(new ContextProvider(context, 7));
        viterbiTriggerMechanism = G_2.V(new ModelProvider(this, 10));
        viterbiModel = G_2.V(new ModelProvider(this, 9));
        nextWordPredictor = G_2.V(new ModelProvider(this, 8));
        brands = G_2.V(new BrandsProvider(database, this, 1));
        brandInference = G_2.V(new BrandsProvider(database, this, 0));
        keyboardStreamProcessor = G_2.V(new ModelProvider(this, 7));
        clickStreamProcessor = G_2.V(new ModelProvider(this, 2));
        // Uses the shared static ObjectProvider rather than a new instance.
        contextUpdateCache = G_2.V(ObjectProvider.contextUpdateCacheProvider);
        contextBandit = G_2.V(new ContextProvider(context, 3));
        // Built by ModelProvider case 3, which returns a BanditModel.
        banditService = G_2.V(new ModelProvider(this, 3));
    }
}
