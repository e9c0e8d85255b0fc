package com.qualeren.sdk.internal.repository.keyboardthemes;

import com.qualeren.sdk.internal.di.ComponentHolder;

import kotlin.Lazy;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.di.FrameworkComponent;

import com.qualeren.sdk.internal.framework.api.response.ApiKeyboardTheme;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyKt;

public final class KeyboardThemesRepository {
    public final Moshi dataStore;


    /**
     * Requires the shared framework component; construct only after it is initialized, or this
     * fails.
     */
    public KeyboardThemesRepository() {
        FrameworkComponent frameworkComponent = ComponentHolder.framework;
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
    public final Lazy themes = LazyKt.lazy(() -> KeyboardThemesRepository.this.dataStore.adapter(ApiKeyboardTheme.class));
}
