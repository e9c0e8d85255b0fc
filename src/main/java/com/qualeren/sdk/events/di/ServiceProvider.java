package com.qualeren.sdk.events.di;

import Wa.c_2;
import Wa.d_2;

import analytics.Analytics;

import android.content.Context;

import androidx.lifecycle.P_2;

import com.qualeren.sdk.events.internal.track.TrackApi;
import com.qualeren.sdk.internal.framework.api.BaseUrls;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.data.LocaleTracker;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.sync.SyncDataRepository;
import com.qualeren.sdk.sync.api.ApiDataService;
import com.qualeren.sdk.user.UserPreferences;
import com.squareup.moshi.Moshi;

import hd.A_2;
import hd.z_2;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import network.UserAgentInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * One provider class makes four unrelated objects, and providerId picks which. So the three
 * provider fields hold different types for each id, and wrong wiring fails only at the casts in
 * get().
 */
public final class ServiceProvider implements d_2 {
  public final Xa.a_2 baseUrlsProvider;
  public final Xa.a_2 dependencyProvider;
  public final int providerId;
  public final c_2 userAgentProvider;
  
  
  public ServiceProvider(c_2 baseUrlsProvider, d_2 dependencyProvider, c_2 userAgentProvider, int providerId) {
    super();
    this.providerId = providerId;
    this.baseUrlsProvider = baseUrlsProvider;
    this.dependencyProvider = dependencyProvider;
    this.userAgentProvider = userAgentProvider;
  }

  // The first argument is not used.
  public ServiceProvider(Object owner, c_2 baseUrlsProvider, c_2 dependencyProvider, c_2 userAgentProvider, int providerId) {
    super();
    this.providerId = providerId;
    this.baseUrlsProvider = baseUrlsProvider;
    this.dependencyProvider = dependencyProvider;
    this.userAgentProvider = userAgentProvider;
  }
  
  @Override
  public final Object get() {
    // The id selects which dependency this provider creates.
    switch (providerId) {
      // Every call builds a new client and Retrofit instance. Nothing is cached here.
      case 0: {
          BaseUrls baseUrls = (BaseUrls) baseUrlsProvider.get();
          Moshi moshi = (Moshi) dependencyProvider.get();
          String userAgent = (String) userAgentProvider.a;
          // These checks run before any builder work, so a missing dependency fails with the
          // parameter's name.
          Intrinsics.checkNotNullParameter(baseUrls, "baseUrls");
          Intrinsics.checkNotNullParameter(moshi, "moshi");
          Intrinsics.checkNotNullParameter(userAgent, "userAgent");
          Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://track.vendor.example/");
          z_2 clientBuilder = new z_2();
          TimeUnit unit = TimeUnit.SECONDS;
          clientBuilder.b();
          clientBuilder.c();
          clientBuilder.a(new UserAgentInterceptor(userAgent));
          TrackApi trackApi = builder.client(new A_2(clientBuilder))
                  .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                  .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
                  .create(TrackApi.class);
          com.bumptech.glide.c_2.l(trackApi);
          return trackApi;
      }
        
      // Here the same fields supply preferences, a database provider and a lifecycle instead of
      // URLs and Moshi.
      case 1: {
          FrameworkPreferences preferences = (FrameworkPreferences) baseUrlsProvider.get();
          DatabaseProvider databaseProvider = (DatabaseProvider) dependencyProvider.get();
          P_2 lifecycle = (P_2) userAgentProvider.a;
          return new SyncDataRepository(preferences, databaseProvider, lifecycle);
      }

      case 2: {
          BaseUrls baseUrls = (BaseUrls) baseUrlsProvider.get();
          Moshi moshi = (Moshi) dependencyProvider.get();
          String userAgent = (String) userAgentProvider.a;
          Intrinsics.checkNotNullParameter(baseUrls, "baseUrls");
          Intrinsics.checkNotNullParameter(moshi, "moshi");
          Intrinsics.checkNotNullParameter(userAgent, "userAgent");
          // Retrofit rejects a base URL whose path does not end in "/", so the trailing slash must
          // stay.
          Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://data.vendor.example/data/");
          z_2 clientBuilder = new z_2();
          TimeUnit unit = TimeUnit.SECONDS;
          clientBuilder.b();
          clientBuilder.c();
          clientBuilder.a(new UserAgentInterceptor(userAgent));
          ApiDataService dataService = builder.client(new A_2(clientBuilder))
                  .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                  .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
                  .create(ApiDataService.class);
          com.bumptech.glide.c_2.l(dataService);
          return dataService;
      }

      // Every id other than 0, 1 and 2 falls through to here and yields UserPreferences.
      default: {
          Context context = (Context) baseUrlsProvider.get();
          Analytics analytics = (Analytics) dependencyProvider.get();
          LocaleTracker localeTracker = (LocaleTracker) userAgentProvider.a;
          return new UserPreferences(context, analytics, localeTracker);
      }
    }
  }
}
