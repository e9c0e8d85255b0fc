package com.qualeren.sdk.internal.framework.di;

import app.analytics.Analytics;
import app.network.NetworkInfo;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.ml.StubHolder;
import com.qualeren.sdk.internal.repository.search.SearchApi;
import com.squareup.moshi.Moshi;

import connectivity.ConnectivityReporter;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import network.UserAgentInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Dagger's factories of the framework's own kinds of ProviderFactory (the search API, the relevance
 * model, the connectivity reporter), which the framework component and MochaSdk.start build;
 * ProviderFactory's other kinds belong to the sync and search components and wait with them.
 * providerDependency holds a value, firstDependency is read through get().
 */
public final class FrameworkBindingFactory implements Provider {
    public final int providerId;
    public final Provider firstDependency;
    public final InstanceFactory providerDependency;

    public FrameworkBindingFactory(InstanceFactory provider, InstanceFactory provider2, int id) {
        this.providerId = id;
        this.firstDependency = provider;
        this.providerDependency = provider2;
    }

    public FrameworkBindingFactory(InstanceFactory provider, Provider provider2, int id) {
        this.providerId = id;
        this.providerDependency = provider;
        this.firstDependency = provider2;
    }

    /** The search API over the user agent that firstDependency gives (kind 0). */
    public FrameworkBindingFactory(Object module, InstanceFactory moshiProvider, Provider userAgentProvider) {
        this(moshiProvider, userAgentProvider, 0);
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0: {
                Moshi moshi = (Moshi) providerDependency.get();
                String userAgent = (String) firstDependency.get();
                TimeUnit unit = TimeUnit.SECONDS;
                OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, unit).readTimeout(30, unit)
                        .addInterceptor(new UserAgentInterceptor(userAgent)).build();
                return Preconditions.checkNotNullFromProvides(new Retrofit.Builder().baseUrl("https://api.example").client(client)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(MoshiConverterFactory.create(moshi))
                        .build()
                        .create(SearchApi.class));
            }
            case 1:
                // The relevance model over the database; it holds no state of its own.
                Preconditions.checkNotNull(firstDependency.get(), "proxy");
                return new StubHolder();
            case 5:
                return new ConnectivityReporter((Analytics) providerDependency.get(), (NetworkInfo) firstDependency.get());
            default:
                throw new IllegalArgumentException("no binding of kind " + providerId);
        }
    }
}
