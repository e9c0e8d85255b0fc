/*
 * Two callbacks for AdvertsRepository, chosen by kind. Kind 0 handles a new keyboard context: it
 * stores it in the trigger state and runs onContextChange. Any other kind receives a refresh
 * outcome that is either an advert list or a Throwable and posts AdvertResults to the repository's
 * LiveData. After reporting a failure it posts an empty list, so observers still receive a value.
 */
package com.qualeren.sdk.internal.repository.adverts;

import app.core.DebugLogTree;
import app.core.LogFacade;
import app.core.TaggedLogger;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;


import androidx.lifecycle.MutableLiveData;

import com.qualeren.sdk.AdvertResults;
import com.qualeren.sdk.KeyboardContext;
import com.qualeren.sdk.MochaSdkException;
import com.qualeren.sdk.internal.framework.triggers.TriggerConditionsState;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdvertsUpdateHandler extends Lambda implements Function1 {
    public final int kind;
    public final AdvertsRepository repository;

    public AdvertsUpdateHandler(AdvertsRepository advertsRepository, int kind) {
        super(1);
        this.kind = kind;
        this.repository = advertsRepository;
    }

    @Override // lb.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                KeyboardContext context = (KeyboardContext) obj;
                TriggerConditionsState triggerConditionsState = this.repository.triggerConditionsState;
                if (triggerConditionsState != null) {
                    Intrinsics.checkNotNull(context);
                    // The context is stored before the callback runs, so any refresh the callback
                    // starts sees the new context.
                    triggerConditionsState.keyboardContext = context;
                    Function0 workDispatcher = triggerConditionsState.onContextChange;
                    if (workDispatcher != null) {
                        workDispatcher.invoke();
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("triggerConditionsState");
                throw null;
            default:
                Object value = obj;
                MutableLiveData liveData = this.repository.results;
                if (!(value instanceof Throwable)) {
                    // Any value that is not a Throwable is cast to List, so a successful refresh
                    // must deliver a list.
                    List adverts = (List) value;
                    DebugLogTree taggedLogger = LogFacade.logger;
                    taggedLogger.verbose("Post adverts: " + adverts);
                    AdvertResults item = new AdvertResults(adverts);
                    // postValue hands the value to the main thread, so this may run on any thread.
                    liveData.postValue(item);
                }
                Throwable error = value instanceof Throwable ? (Throwable) value : null;
                if (error != null) {
                    // The message includes the cause's text, and the cause itself is attached.
                    MochaSdkException mochaSdkException = new MochaSdkException("Exception in AdvertsRepository/triggerUpdate: " + error.getMessage(), error);
                    DebugLogTree errorLogger = LogFacade.logger;
                    errorLogger.getClass();
                    DebugLogTree.report(mochaSdkException);
                    liveData.postValue(new AdvertResults(CollectionsKt.emptyList()));
                }
                return Unit.INSTANCE;
        }
    }
}
