/*
 * Dagger factory that yields one of two unrelated products, chosen by which constructor built it.
 * The three-argument constructor sets id 0, and get() then builds an OkHttp client and a Retrofit
 * instance and returns a TenorApi implementation. The two-argument constructor sets id 1, and
 * get() returns a new MochaShopSdk. Every get() call builds a fresh object from the current
 * provider values.
 */
package com.qualeren.sdk.gifs.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.qualeren.sdk.gifs.internal.TenorApi;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.route.ProductClickHandler;
import com.qualeren.sdk.shop.MochaShopSdk;

import com.squareup.moshi.Moshi;

import network.UserAgentInterceptor;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class GifsServiceProvider implements Factory {
    /**
     * Selects the branch in get(). In the id 1 case, the fields named moshi and userAgent actually
     * hold the preferences and click-handler providers.
     */
    public final int id;
    public final Provider moshi;
    public final Provider userAgent;

    public GifsServiceProvider(Provider preferences, Provider clickHandler) {
        this.id = 1;
        this.moshi = preferences;
        this.userAgent = clickHandler;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                Moshi moshiInstance = (Moshi) this.moshi.get();
                String str = (String) this.userAgent.get();
                Intrinsics.checkNotNullParameter(moshiInstance, "moshi");
                Intrinsics.checkNotNullParameter(str, "userAgent");
                // The mocha.gifs.url system property can override the base URL, and it is read
                // again on each get() call.
                Retrofit.Builder baseUrl = new Retrofit.Builder().baseUrl(System.getProperty("mocha.gifs.url", "https://tenor.googleapis.com"));
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                // Connect and read timeouts are 30 seconds each.
                builder.connectTimeout(30, unit);
                builder.readTimeout(30, unit);
                builder.addInterceptor(new UserAgentInterceptor(str));
                TenorApi api = baseUrl.client(builder.build())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(MoshiConverterFactory.create(moshiInstance)).build()
                        .create(TenorApi.class);
                // A null api fails here with Dagger's message instead of being handed on to
                // injected code.
                Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
                return api;
            }
            // Every id other than 0 lands here. The two providers are cast to FrameworkPreferences
            // and ProductClickHandler, so passing them in the other order fails with
            // ClassCastException.
            default: {
                FrameworkPreferences mochaPreferences = (FrameworkPreferences) this.moshi.get();
                ProductClickHandler routeClickHandler = (ProductClickHandler) this.userAgent.get();
                return new MochaShopSdk(mochaPreferences, routeClickHandler);
            }
        }
    }

    public GifsServiceProvider(GifsModule repositoryModule, Provider moshi, Provider userAgent) {
        this.id = 0;
        this.moshi = moshi;
        this.userAgent = userAgent;
    }
}
