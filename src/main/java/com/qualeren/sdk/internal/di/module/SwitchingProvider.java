/*
 * Maps an integer id, fixed at construction, to the object that get returns, so one Provider class
 * covers many bindings. Ids 0 to 20 each pick one branch, and any other id, negative ones
 * included, falls to the default and yields a ClientStore. Most branches build a new instance on
 * every call, and nothing is cached. Ids 13, 15 and 17 return objects held in static fields
 * instead. Id 13 also needs ViewBindings.messageDatabaseHolder to be assigned before get runs.
 */
package com.qualeren.sdk.internal.di.module;

import views.ViewBindings;

import scopes.AppScope;

import flows.Flows;

import inject.Provider;

import com.qualeren.sdk.adverts.AboveKeyboardAdvert;
import com.qualeren.sdk.adverts.MochaAdvertsSdk;
import com.qualeren.sdk.internal.framework.analytics.AnalyticsFacade;
import com.qualeren.sdk.internal.framework.data.EventSubjectHolder;
import com.qualeren.sdk.internal.framework.database.sql.FtsSchemaBuilder;
import com.qualeren.sdk.internal.framework.database.sql.FtsTableNames;
import com.qualeren.sdk.internal.framework.database.sql.SqlDatabase;
import com.qualeren.sdk.internal.framework.ime.ImeSessionState;
import com.qualeren.sdk.internal.framework.route.RouteStates;
import com.qualeren.sdk.internal.framework.route.SearchDebouncer;
import com.qualeren.sdk.internal.framework.security.RsaMessageSigner;
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository;
import com.qualeren.sdk.internal.repository.search.SuggestionsParser;
import com.qualeren.sdk.internal.repository.search.SearchRepository;
import com.qualeren.sdk.search.internal.impressions.ImpressionCounts;
import com.qualeren.sdk.sync.SyncConfiguration;
import com.qualeren.sdk.sync.SyncFactory;
import com.qualeren.sdk.ump.internal.UmpConsentManager;

import intrinsics.Intrinsics;

import app.messages.storage.MessageDatabaseHolder;

import app.handler.HandlerChoreographer;

import choreographer.ChoreographerHolder;

import scheduler.Scope;

import app.browser.toolbar.InputFieldRegistry;

import clients.ClientStore;

public final class SwitchingProvider implements Provider {
    /**
     * The only state; it picks the branch in get and never changes after construction.
     */
    public final int switchId;

    public SwitchingProvider(int i) {
        this.switchId = i;
    }

    @Override
    public final Object get() {
        // The switch runs again on every call, so for the constructor branches two get calls on
        // one provider return distinct objects.
        switch (this.switchId) {
            case 0:
                return new QuickLinksRepository();
            case 1:
                return new SearchRepository();
            case 2:
                return new AnalyticsFacade();
            case 3:
                return new EventSubjectHolder();
            case 4:
                return new SqlDatabase();
            case 5:
                return new FtsSchemaBuilder();
            case 6:
                return new FtsTableNames();
            case 7:
                return Flows.createShared(1, 5);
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
                // The holder comes from a static field. While that field is null, this branch
                // throws through the uninitialized-property path with the name adverts.
                MessageDatabaseHolder holder = ViewBindings.messageDatabaseHolder;
                if (holder != null) {
                    // Fetches the adverts SDK from the holder's own provider on each call and
                    // returns its above-keyboard config object.
                    AboveKeyboardAdvert nimbusAdAboveKbConfig = ((MochaAdvertsSdk) ((Provider) holder.advertsProvider).get()).getNimbusAdAboveKbConfig();
                    com.bumptech.glide.c_2.l(nimbusAdAboveKbConfig);
                    return nimbusAdAboveKbConfig;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adverts");
                throw null;
            case 14:
                return new ImpressionCounts();
            case 15:
                Scope scope = AppScope.DEFAULT;
                // Returns the object in the static CHOREOGRAPHER field rather than a new one, so
                // every id-15 caller gets that same reference.
                final HandlerChoreographer choreographer = ChoreographerHolder.CHOREOGRAPHER;
                com.bumptech.glide.c_2.l(choreographer);
                return choreographer;
            case 16:
                return new SyncFactory();
            case 17:
                Scope scope2 = AppScope.DEFAULT;
                com.bumptech.glide.c_2.l(scope2);
                // Hands out AppScope.DEFAULT itself, the same object on each call.
                return scope2;
            case 18:
                return new SyncConfiguration();
            case 19:
                return new UmpConsentManager();
            case 20:
                return new InputFieldRegistry();
            default:
                // Reached for any id outside 0 to 20.
                return new ClientStore();
        }
    }

    /**
     * Only the id is kept and the first argument is dropped, so this behaves like the one-argument
     * constructor.
     */
    public SwitchingProvider(Object obj, int i) {
        this.switchId = i;
    }
}
