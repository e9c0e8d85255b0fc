package com.qualeren.sdk.gifs.di;

import Wa.c_2;
import Wa.d_2;

import com.qualeren.sdk.gifs.internal.GifsApi;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.route.ProductClickHandler;
import com.qualeren.sdk.shop.MochaShopSdk;

import ha.H_2;

import hd.A_2;
import hd.z_2;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * The id picks what get builds: 0 builds the GIF API client and 1 builds the shop SDK. For id 1,
 * the fields named moshi and userAgent hold the preferences and the click handler.
 */
public final class GifsServiceProvider implements d_2 {
    public final int id;
    public final c_2 moshi;
    public final c_2 userAgent;

    public GifsServiceProvider(c_2 preferences, c_2 clickHandler) {
        this.id = 1;
        this.moshi = preferences;
        this.userAgent = clickHandler;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                H_2 moshiInstance = (H_2) this.moshi.a;
                String str = (String) this.userAgent.a;
                Intrinsics.checkNotNullParameter(moshiInstance, "moshi");
                Intrinsics.checkNotNullParameter(str, "userAgent");
                // Every request goes to this host. The user-agent string is passed into the client
                // built below.
                Retrofit.Builder baseUrl = new Retrofit.Builder().baseUrl("https://tenor.googleapis.com");
                z_2 builder = new z_2();
                TimeUnit unit = TimeUnit.SECONDS;
                builder.b();
                builder.c();
                builder.a(new L2.b_2(str));
                // Calls return RxJava 2 types, and response bodies are parsed with the injected
                // Moshi instance.
                GifsApi api = baseUrl.client(new A_2(builder))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(MoshiConverterFactory.create(moshiInstance)).build()
                        .create(GifsApi.class);
                com.bumptech.glide.c_2.l(api);
                return api;
            }
            default: {
                // Any id other than 0 lands here.
                FrameworkPreferences mochaPreferences = (FrameworkPreferences) this.moshi.a;
                ProductClickHandler routeClickHandler = (ProductClickHandler) this.userAgent.a;
                return new MochaShopSdk(mochaPreferences, routeClickHandler);
            }
        }
    }

    public GifsServiceProvider(SdkDependencies repositoryModule, c_2 moshi, c_2 userAgent) {
        this.id = 0;
        this.moshi = moshi;
        this.userAgent = userAgent;
    }
}
