package com.qualeren.sdk.internal.repository.keyboardthemes;

import bindings.ViewBindings;

import Ya.Lazy;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;

import store.DataStore;

import kotlin.jvm.internal.Intrinsics;

import sb.G_2;

public final class KeyboardThemesRepository {
    public final DataStore dataStore;


    /**
     * Requires the shared framework component; construct only after it is initialized, or this
     * fails.
     */
    public KeyboardThemesRepository() {
        FrameworkComponent frameworkComponent = ViewBindings.framework;
        if (frameworkComponent != null) {
            this.database = frameworkComponent.databaseProxy;
            this.dataStore = frameworkComponent.moshi;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("framework");
            throw null;
        }
    }

    public final DatabaseProvider database;

    /**
     * Field initializers run before the constructor body, so database and dataStore are still null
     * while this line executes.
     */
    public final Lazy themes = G_2.V(new CaseDispatchLambda(this, 0));
}
