package com.qualeren.sdk.internal;

import com.qualeren.sdk.MochaSdkConfig;
import com.qualeren.sdk.internal.repository.location.LocationRepository;
import com.qualeren.sdk.internal.repository.monetisation.MonetisationRepository;

import io.reactivex.plugins.RxJavaPlugins;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class SdkComponents {
    public final MochaSdkConfig config;
    public MonetisationRepository monetisation;
    public LocationRepository location = null;
    public final Lazy lazyDispatcher = LazyKt.lazy(SdkLazyProvider.REPOSITORY_PROVIDER);

    public SdkComponents(MochaSdkConfig config) {
        this.config = config;
        // Installs a process-wide RxJava error handler, replacing any earlier one. Every new
        // instance installs it again.
        RxJavaPlugins.setErrorHandler(new keyboard.themes.SdkResultConsumer(3));
    }
}
