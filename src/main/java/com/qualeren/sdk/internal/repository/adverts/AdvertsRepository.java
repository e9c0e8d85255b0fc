/*
 * Connects advert refreshes to keyboard-context changes and holds the LiveData that receives the
 * results. The constructor takes the database provider, IME session state and trigger state from
 * the framework component and picks the IO dispatcher. It then subscribes to the IME context
 * subject and installs onContextChange on the trigger state to call triggerUpdate. Each new
 * context is therefore stored in the trigger state and then starts an update.
 */
package com.qualeren.sdk.internal.repository.adverts;

import com.qualeren.sdk.internal.di.ComponentHolder;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;

import androidx.lifecycle.MutableLiveData;

import com.qualeren.sdk.internal.framework.triggers.AndEvaluator;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;
import com.qualeren.sdk.internal.framework.ime.ImeSessionState;
import com.qualeren.sdk.internal.framework.triggers.TriggerConditionsState;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

public final class AdvertsRepository {
    public final DatabaseProvider databaseProxy;
    public final CoroutineDispatcher dispatcher;
    public final ImeSessionState imeContext;
    public final AndEvaluator conditionMatcher = new AndEvaluator();
    /**
     * Receives the AdvertResults posted by AdvertsUpdateHandler, including an empty list when a
     * refresh fails.
     */
    public final MutableLiveData results = new MutableLiveData();
    public final TriggerConditionsState triggerConditionsState;

    public AdvertsRepository() {
        CompositeDisposable composite = new CompositeDisposable();
        // The framework component must be set before this is built; otherwise the constructor
        // throws an uninitialized-property exception.
        FrameworkComponent frameworkComponent = ComponentHolder.framework;
        if (frameworkComponent != null) {
            this.databaseProxy = frameworkComponent.databaseProxy;
            this.imeContext = (ImeSessionState) frameworkComponent.imeProvider.get();
            // Provider results are cast without checks, so the providers must yield these types.
            this.triggerConditionsState = (TriggerConditionsState) frameworkComponent.mlProvider.get();
            frameworkComponent.coroutineScope.getClass();
            CoroutineDispatcher coroutineDispatcher = Dispatchers.getIO();
            java.util.Objects.requireNonNull(coroutineDispatcher);
            this.dispatcher = coroutineDispatcher;
            ImeSessionState imeSessionState = this.imeContext;
            if (imeSessionState != null) {
                Observable keyboardContextChange = imeSessionState.contextSubject;
                AdvertsUpdateHandler advertsUpdateHandler = new AdvertsUpdateHandler(this, 0);
                // The handler reads onContextChange each time a context arrives. A context
                // delivered before the next statement therefore updates the state without starting
                // a refresh, unless a callback was already installed.
                composite.add(keyboardContextChange.subscribe(advertsUpdateHandler::invoke));
                TriggerConditionsState triggerConditionsState = this.triggerConditionsState;
                if (triggerConditionsState != null) {
                    // Overwrites any callback the trigger state already held.
                    triggerConditionsState.onContextChange = () -> { AdvertsFetchKt.triggerUpdate(this); return Unit.INSTANCE; };
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("triggerConditionsState");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("imeContext");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("framework");
        throw null;
    }
}
