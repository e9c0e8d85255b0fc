package com.qualeren.sdk.internal.di.module;

import com.qualeren.sdk.internal.framework.data.EventSubjectHolder;
import com.qualeren.sdk.internal.framework.database.sql.FtsSchemaBuilder;
import com.qualeren.sdk.internal.framework.database.sql.SqlDatabase;
import com.qualeren.sdk.internal.framework.ime.ImeSessionState;
import com.qualeren.sdk.internal.framework.route.RouteStates;
import com.qualeren.sdk.internal.framework.route.SearchDebouncer;
import com.qualeren.sdk.internal.framework.security.RsaMessageSigner;
import com.qualeren.sdk.internal.repository.search.SuggestionsParser;
import com.qualeren.sdk.search.internal.impressions.ImpressionCounts;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Dagger's factories of the SDK framework's bindings that need no other binding, merged into one
 * class (the framework's and search widget's kinds of SwitchingProvider, which waits on the
 * sync, consent and other classes of its other kinds): kind picks what get() builds, each get() a
 * new object (the graph memoises it). The (module, kind) form passes the module the binding belongs to.
 */
public final class SdkModuleFactory implements Provider {
    public final int kind;

    public SdkModuleFactory(int kind) {
        this.kind = kind;
    }

    public SdkModuleFactory(Object module, int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 3:
                return new EventSubjectHolder();
            case 4:
                return new SqlDatabase();
            case 5:
                return new FtsSchemaBuilder();
            case 7:
                // The search's submit events: nothing is replayed, one event waits for a slow
                // collector.
                return SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
            case 8:
                return new ImeSessionState();
            case 9:
                return new SearchDebouncer();
            case 10:
                return new RouteStates();
            case 11:
                return new RsaMessageSigner();
            case 12:
                return new SuggestionsParser();
            case 13:
                // The search widget's above-keyboard advert config, from the adverts SDK.
                return com.qualeren.sdk.MochaSdk.Adverts().getNimbusAdAboveKbConfig();
            case 14:
                // The search widget's impression counts.
                return new ImpressionCounts();
            case 15:
                // The dispatcher that the search widget's storage work runs on.
                return Dispatchers.getIO();
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
