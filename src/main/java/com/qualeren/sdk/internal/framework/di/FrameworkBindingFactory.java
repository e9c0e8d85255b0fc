package com.qualeren.sdk.internal.framework.di;

import app.analytics.Analytics;
import app.network.NetworkInfo;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.ml.StubHolder;
import com.qualeren.sdk.internal.repository.search.SearchApi;
import com.squareup.moshi.Moshi;

import connectivity.ConnectivityReporter;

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
 * kind picks what get() builds from the two providers.
 */
public final class FrameworkBindingFactory implements Provider {
    public final int providerId;
    public final Provider first;
    public final Provider second;

    public FrameworkBindingFactory(Provider first, Provider second, int id) {
        this.providerId = id;
        this.first = first;
        this.second = second;
    }

    /** The search API: Moshi from moshiProvider, the User-Agent from userAgentProvider (kind 0). */
    public FrameworkBindingFactory(Object module, Provider moshiProvider, Provider userAgentProvider) {
        this(moshiProvider, userAgentProvider, 0);
    }

    @Override
    public Object get() {
        switch (providerId) {
            case 0: {
                Moshi moshi = (Moshi) first.get();
                String userAgent = (String) second.get();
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
                Preconditions.checkNotNull(first.get(), "proxy");
                return new StubHolder();
            case 5:
                return new ConnectivityReporter((Analytics) first.get(), (NetworkInfo) second.get());
            default:
                throw new IllegalArgumentException("no binding of kind " + providerId);
        }
    }
}
