package com.qualeren.sdk.internal.repository.adverts;

import G6.ViewBindings;

import Kc.H_2;
import Kc.u_2;

import app.search.WorkDispatcher;

import androidx.lifecycle.P_2;

import com.qualeren.sdk.gifs.di.SdkDependencies;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;
import com.qualeren.sdk.internal.framework.ime.ImeSessionState;
import com.qualeren.sdk.internal.framework.route.ActionConsumer;
import com.qualeren.sdk.internal.framework.triggers.TriggerConditionsState;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pulls all collaborators from the global frameworkComponent. Constructing this before that
 * component is set throws.
 */
public final class AdvertsRepository {
    public final DatabaseProvider databaseProxy;
    public final u_2 dispatcher;
    public final ImeSessionState imeContext;
    public final SdkDependencies conditionMatcher = new SdkDependencies(2);
    public final P_2 results = new P_2();
    public final TriggerConditionsState triggerConditionsState;

    public AdvertsRepository() {
        CompositeDisposable composite = new CompositeDisposable();
        FrameworkComponent frameworkComponent = ViewBindings.frameworkComponent;
        if (frameworkComponent != null) {
            this.databaseProxy = frameworkComponent.databaseProxy;
            this.imeContext = (ImeSessionState) frameworkComponent.imeProvider.get();
            this.triggerConditionsState = (TriggerConditionsState) frameworkComponent.mlProvider.get();
            frameworkComponent.coroutineScope.getClass();
            Sc.c_2 coroutineDispatcher = H_2.b;
            com.bumptech.glide.c_2.l(coroutineDispatcher);
            this.dispatcher = coroutineDispatcher;
            ImeSessionState imeSessionState = this.imeContext;
            if (imeSessionState != null) {
                Observable keyboardContextChange = imeSessionState.contextSubject;
                // Each keyboard context emission updates triggerConditionsState through
                // AdvertsUpdateHandler kind 0.
                AdvertsUpdateHandler advertsUpdateHandler = new AdvertsUpdateHandler(this, 0);
                composite.add(keyboardContextChange.subscribe(new ActionConsumer(advertsUpdateHandler, 3)));
                TriggerConditionsState triggerConditionsState = this.triggerConditionsState;
                if (triggerConditionsState != null) {
                    // Set after the subscription is made. AdvertsUpdateHandler invokes it after
                    // each stored context change.
                    triggerConditionsState.onContextChange = new WorkDispatcher(this, 29);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("triggerConditionsState");
                    throw null;
                }
            }
            // These throws are reached only when a provider returned null; every field is assigned
            // before them.
            Intrinsics.throwUninitializedPropertyAccessException("imeContext");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("framework");
        throw null;
    }
}
