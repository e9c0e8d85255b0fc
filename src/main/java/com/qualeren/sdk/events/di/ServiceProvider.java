/*
 * Creates one of four SDK dependencies on demand, chosen by the integer id fixed at construction:
 * id 0 yields a Retrofit TrackApi, 1 a SyncDataRepository, 2 a Retrofit ApiDataService, and any
 * other value a UserPreferences. The three Provider fields mean different things for each id, so
 * their names only fit the network cases. Nothing is cached: every get() call pulls fresh values
 * from the three providers and builds a new object.
 */
package com.qualeren.sdk.events.di;

import javax.inject.Provider;

import app.analytics.Analytics;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.qualeren.sdk.events.internal.track.TrackApi;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.data.LocaleTracker;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.sync.SyncDataRepository;
import com.qualeren.sdk.sync.api.ApiDataService;
import com.qualeren.sdk.user.UserPreferences;
import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import network.UserAgentInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class ServiceProvider implements Provider {
  /**
   * Supplies the first constructor argument for the selected id; despite its name it yields
   * FrameworkPreferences for id 1 and a Context for ids outside 0 to 2.
   */
  public final Provider baseUrlsProvider;
  public final Provider dependencyProvider;
  public final int providerId;
  public final Provider userAgentProvider;
  
  
  public ServiceProvider(Provider baseUrlsProvider, Provider dependencyProvider, Provider userAgentProvider, int providerId) {
    super();
    this.providerId = providerId;
    this.baseUrlsProvider = baseUrlsProvider;
    this.dependencyProvider = dependencyProvider;
    this.userAgentProvider = userAgentProvider;
  }

  // The first argument is not used.
  public ServiceProvider(Object owner, Provider baseUrlsProvider, Provider dependencyProvider, Provider userAgentProvider, int providerId) {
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
      case 0: {
          // All three providers are queried before any null check, so a provider that returns null
          // surfaces as an exception from checkNotNullParameter rather than later inside Retrofit.
          Object baseUrls = baseUrlsProvider.get();
          Moshi moshi = (Moshi) dependencyProvider.get();
          String userAgent = (String) userAgentProvider.get();
          Intrinsics.checkNotNullParameter(baseUrls, "baseUrls");
          Intrinsics.checkNotNullParameter(moshi, "moshi");
          Intrinsics.checkNotNullParameter(userAgent, "userAgent");
          // The base URL comes from a JVM system property and falls back to a fixed default when
          // it is unset, so setting that property redirects the track service without code
          // changes.
          Retrofit.Builder builder = new Retrofit.Builder().baseUrl(System.getProperty("mocha.track.url", "https://track.vendor.example/"));
          OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
          TimeUnit unit = TimeUnit.SECONDS;
          // Connect and read both time out after 30 seconds, and every request through this client
          // passes a UserAgentInterceptor built from the supplied user agent string.
          clientBuilder.connectTimeout(30, unit);
          clientBuilder.readTimeout(30, unit);
          clientBuilder.addInterceptor(new UserAgentInterceptor(userAgent));
          // Retrofit turns the TrackApi interface into an implementation that can return RxJava 2
          // types through the call adapter and converts bodies with the injected Moshi instance.
          TrackApi trackApi = builder.client(clientBuilder.build())
                  .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                  .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
                  .create(TrackApi.class);
          // Throws if Retrofit returned null, keeping Dagger's rule that a provision never yields
          // null.
          dagger.internal.Preconditions.checkNotNullFromProvides(trackApi);
          return trackApi;
      }
        
      case 1: {
          FrameworkPreferences preferences = (FrameworkPreferences) baseUrlsProvider.get();
          DatabaseProvider databaseProvider = (DatabaseProvider) dependencyProvider.get();
          MutableLiveData lifecycle = (MutableLiveData) userAgentProvider.get();
          return new SyncDataRepository(preferences, databaseProvider, lifecycle);
      }

      case 2: {
          Object baseUrls = baseUrlsProvider.get();
          Moshi moshi = (Moshi) dependencyProvider.get();
          String userAgent = (String) userAgentProvider.get();
          Intrinsics.checkNotNullParameter(baseUrls, "baseUrls");
          Intrinsics.checkNotNullParameter(moshi, "moshi");
          Intrinsics.checkNotNullParameter(userAgent, "userAgent");
          // Same construction as id 0 but with its own system property and default URL, producing
          // ApiDataService instead.
          Retrofit.Builder builder = new Retrofit.Builder().baseUrl(System.getProperty("mocha.data.url", "https://data.vendor.example/data/"));
          OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
          TimeUnit unit = TimeUnit.SECONDS;
          clientBuilder.connectTimeout(30, unit);
          clientBuilder.readTimeout(30, unit);
          clientBuilder.addInterceptor(new UserAgentInterceptor(userAgent));
          ApiDataService dataService = builder.client(clientBuilder.build())
                  .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                  .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
                  .create(ApiDataService.class);
          dagger.internal.Preconditions.checkNotNullFromProvides(dataService);
          return dataService;
      }

      // Every id other than 0, 1 and 2 ends here, negative values included.
      default: {
          Context context = (Context) baseUrlsProvider.get();
          Analytics analytics = (Analytics) dependencyProvider.get();
          LocaleTracker localeTracker = (LocaleTracker) userAgentProvider.get();
          return new UserPreferences(context, analytics, localeTracker);
      }
    }
  }
}
