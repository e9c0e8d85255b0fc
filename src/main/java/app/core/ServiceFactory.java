/*
 * Turns a pair of providers into app services: a context holder, a Retrofit client that parses
 * with Moshi over the given OkHttp client, a brand click handler and a network monitor. The
 * context holder receives the otherProvider object itself, not a value fetched from it.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import app.network.NetworkMonitorImpl;
import app.network.TelephonyState;
import app.social.cache.MiviLorCache;
import app.social.filters.FilterParams;
import app.social.filters.MiviLorRepositoryFactory;
import com.qualeren.sdk.internal.framework.analytics.AnalyticsTracker;
import com.qualeren.sdk.internal.framework.route.BrandClickHandler;
import com.qualeren.sdk.internal.framework.route.Navigation;
import com.squareup.moshi.Moshi;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * One factory for several bindings. switchId picks what get() builds, and any id other than 0 to 3
 * builds a MiviLorRepositoryFactory. Every call creates a new object.
 */
public final class ServiceFactory implements Wa.d_2 {
  public final int switchId;
  public final Wa.d_2 otherProvider;
  public final Xa.a_2 provider;

  public ServiceFactory(Xa.a_2 provider, Wa.d_2 otherProvider, int switchId) {
    this.switchId = switchId;
    this.provider = provider;
    this.otherProvider = otherProvider;
  }

  /**
   * Always builds with switchId 2; the argument order is otherProvider first, unlike the
   * three-argument form.
   */
  public ServiceFactory(Wa.d_2 otherProvider, Xa.a_2 provider) {
    this.switchId = 2;
    this.otherProvider = otherProvider;
    this.provider = provider;
  }

  @Override
  public Object get() {
    switch (this.switchId) {
      case 0: {
        return new AppContextProvider((Context)this.provider.get(), this.otherProvider);
      }
      case 1: {
        final OkHttpClient okHttpClient = (OkHttpClient)this.provider.get();
        final Moshi moshi = (Moshi)this.otherProvider.get();
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        final Retrofit.Builder builder = new Retrofit.Builder();
        // Request paths of services made from this Retrofit resolve against this fixed base URL,
        // which Retrofit requires to end with a slash.
        Retrofit retrofit = builder.baseUrl("https://completion.example/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "build(...)");
        return retrofit;
      }
      case 2: {
        // Navigation comes from otherProvider and the tracker from provider, matching the
        // two-argument constructor's order.
        return new BrandClickHandler((Navigation)this.otherProvider.get(), (AnalyticsTracker)this.provider.get());
      }
      case 3: {
        return new NetworkMonitorImpl(
          (ConnectivityManager)this.provider.get(), (TelephonyState)this.otherProvider.get()
        );
      }
    }

    return new MiviLorRepositoryFactory(
      (FilterParams)this.provider.get(), (MiviLorCache)this.otherProvider.get()
    );
  }
}
