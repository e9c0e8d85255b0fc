/*
 * Holds the SDK config plus repository slots; location starts null and monetisation is left unset.
 * Constructing it installs a process-wide RxJava error handler that replaces any earlier one, and
 * lazyDispatcher is built from SdkLazyProvider.REPOSITORY_PROVIDER.
 */
package com.qualeren.sdk.internal;

import com.qualeren.sdk.MochaSdkConfig;
import com.qualeren.sdk.internal.repository.location.LocationRepository;
import com.qualeren.sdk.internal.repository.monetisation.MonetisationRepository;

import io.reactivex.plugins.RxJavaPlugins;

import Ya.m_2;

import sb.G_2;

public final class SdkComponents {
    public final MochaSdkConfig config;
    public MonetisationRepository monetisation;
    public LocationRepository location = null;
    public final m_2 lazyDispatcher = G_2.V(SdkLazyProvider.REPOSITORY_PROVIDER);

    public SdkComponents(MochaSdkConfig config) {
        this.config = config;
        RxJavaPlugins.setErrorHandler(new D9.h_2(3));
    }
}
