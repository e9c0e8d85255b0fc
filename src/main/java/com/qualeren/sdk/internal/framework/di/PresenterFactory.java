/*
 * Builds a deep-link handler (kind 5) or search dependencies (kind 6) from the values of first and
 * second, making a new object on each get(). Any other kind throws IllegalArgumentException, but
 * only when get() runs.
 */
package com.qualeren.sdk.internal.framework.di;

import android.content.Context;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;
import com.qualeren.sdk.internal.framework.route.DeepLinkHandler;
import com.qualeren.sdk.internal.framework.route.IntentHandler;
import com.qualeren.sdk.internal.repository.search.SearchDeps;

import javax.inject.Provider;

/**
 * Dagger's factories of the framework bindings made from two others, merged into one class (the
 * framework's kinds of app.theme.picker.PresenterFactory): kind picks what get() builds.
 */
public final class PresenterFactory implements Provider {
    /**
     * Yields a Context for kind 5 and a DatabaseProvider for kind 6.
     */
    public final Provider first;
    public final Provider second;
    public final int kind;

    public PresenterFactory(Provider first, Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Kind numbers belong to each class. Here 5 and 6 build different objects than
        // ModuleFactory's 5 and 6.
        switch (kind) {
            case 5:
                return new DeepLinkHandler((Context) first.get(), (IntentHandler) second.get());
            case 6:
                return new SearchDeps((DatabaseProvider) first.get(), (MochaLinkWrapper) second.get());
            default:
                throw new IllegalArgumentException("no binding of kind " + kind);
        }
    }
}
