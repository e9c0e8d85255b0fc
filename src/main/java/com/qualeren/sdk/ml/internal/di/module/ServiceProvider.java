/*
 * A javax.inject Provider that exposes the four top-level models of an MlModule by id: 0 the
 * brands suggester, 1 the bandit model, 2 the next-word predictor, and any other id the Viterbi
 * model. Each get reads the module's lazy, so the first call builds the model and every component
 * it depends on, and later calls return the same instance. A null result is rejected through
 * Dagger's checkNotNullFromProvides.
 */
package com.qualeren.sdk.ml.internal.di.module;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import com.qualeren.sdk.ml.internal.bandit.BanditModel;
import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWordPredictionModel;
import com.qualeren.sdk.ml.internal.tfmodel.TensorFlowModel;
import com.qualeren.sdk.ml.internal.viterbi.ViterbiModel;

public final class ServiceProvider implements Provider<Object> {
    public final int id;
    public final MlModule module;

    public ServiceProvider(MlModule module, int id) {
        this.id = id;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                {
                    // Wrapper for the tensorflow model that act as suggester
                    TensorFlowModel value = (TensorFlowModel) module.brandsSuggesterModel.getValue();
                    // Throws if the lazy produced null, so callers never receive a null model.
                    Preconditions.checkNotNullFromProvides(value);
                    return value;
                }
            case 1:
                {
                    // The first read builds the whole bandit chain: Brands, both stream
                    // processors, the context update cache and the context bandit.
                    BanditModel value = (BanditModel) module.banditService.getValue();
                    Preconditions.checkNotNullFromProvides(value);
                    return value;
                }
            case 2:
                {
                    // Builds the next-word framework through its ServiceFactory before the model.
                    NextWordPredictionModel value = (NextWordPredictionModel) module.nextWordPredictor.getValue();
                    Preconditions.checkNotNullFromProvides(value);
                    return value;
                }
            default:
                {
                    // Covers every id above 2; the Viterbi lazy first forces its trigger mechanism
                    // and that mechanism's inputs.
                    ViterbiModel value = (ViterbiModel) module.viterbiModel.getValue();
                    Preconditions.checkNotNullFromProvides(value);
                    return value;
                }
        }
    }
}
