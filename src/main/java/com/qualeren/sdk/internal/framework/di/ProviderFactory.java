/*
 * A single Provider class that serves several unrelated bindings. providerId chooses which object
 * get builds, and the two stored providers supply that binding's inputs. The four constructors
 * decide which argument lands in which slot, and two of them also fix the id; their untyped first
 * argument only selects the overload. get builds a new object on every call, so a caller that
 * needs one shared instance must wrap the provider, for example in DoubleCheck.
 */
package com.qualeren.sdk.internal.framework.di;

import network.UserAgentInterceptor;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.qualeren.sdk.MochaSdkConfig;
import com.qualeren.sdk.internal.framework.data.ClientConfigHolder;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.ml.StubHolder;
import com.qualeren.sdk.internal.repository.search.SearchApi;
import com.qualeren.sdk.search.internal.recents.RecentSearchesRepository;
import com.qualeren.sdk.sync.SyncConfig;
import com.qualeren.sdk.sync.SyncMonitor;
import com.qualeren.sdk.sync.SyncScheduler;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import app.network.NetworkInfo;

import connectivity.ConnectivityReporter;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

import app.analytics.Analytics;

import app.analytics.AnalyticsHelper;

public final class ProviderFactory implements Provider {
    public final int providerId;
    /**
     * Which input sits in which slot depends on the id, and a wrong type shows up only as a
     * ClassCastException inside get.
     */
    public final Provider firstDependency;
    public final InstanceFactory providerDependency;

    public ProviderFactory(InstanceFactory provider, InstanceFactory provider2, int id) {
        this.providerId = id;
        this.firstDependency = provider;
        this.providerDependency = provider2;
    }

    /**
     * The arguments are swapped here: the first goes to providerDependency and the second to
     * firstDependency, the reverse of the constructor above.
     */
    public ProviderFactory(InstanceFactory provider, Provider provider2, int id) {
        this.providerId = id;
        this.providerDependency = provider;
        this.firstDependency = provider2;
    }

    /**
     * Fixes id 0, with Moshi in providerDependency and the user agent in firstDependency.
     * InstanceFactory is itself a Provider, so a call whose third argument is statically an
     * InstanceFactory resolves to the next constructor and gets id 2 instead.
     */
    public ProviderFactory(Object trackingUtils, InstanceFactory provider, Provider provider2) {
        this.providerId = 0;
        this.providerDependency = provider;
        this.firstDependency = provider2;
    }

    /**
     * Fixes id 2, with Moshi in firstDependency and the preferences in providerDependency.
     */
    public ProviderFactory(Object sdkDefaultsModule, InstanceFactory provider, InstanceFactory provider2) {
        this.providerId = 2;
        this.firstDependency = provider;
        this.providerDependency = provider2;
    }

    @Override
    public final Object get() {
        // Any id other than 0 to 5 falls through to the default AnalyticsHelper case.
        switch (this.providerId) {
            case 0:
                Moshi moshi = (Moshi) this.providerDependency.get();
                String userAgent = (String) this.firstDependency.get();
                Intrinsics.checkNotNullParameter(moshi, "moshi");
                Intrinsics.checkNotNullParameter(userAgent, "userAgent");
                // Each get builds a fresh OkHttp client and Retrofit instance with 30-second
                // connect and read timeouts, an interceptor that adds the given user agent,
                // RxJava2 call adapters and Moshi JSON conversion.
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.example");
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                clientBuilder.connectTimeout(30, unit);
                clientBuilder.readTimeout(30, unit);
                clientBuilder.addInterceptor(new UserAgentInterceptor(userAgent));
                SearchApi searchApi = builder.client(clientBuilder.build())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(MoshiConverterFactory.create(moshi))
                        .build()
                        .create(SearchApi.class);
                // Dagger's provision check: it throws rather than return null from the binding.
                Preconditions.checkNotNullFromProvides(searchApi);
                return searchApi;
            case 1:
                // Both inputs are fetched first, so each upstream provider still runs and must
                // supply a non-null value of the cast type.
                DatabaseProvider proxy = (DatabaseProvider) this.firstDependency.get();
                MutableLiveData syncStatusLiveData = (MutableLiveData) this.providerDependency.get();
                Intrinsics.checkNotNullParameter(proxy, "proxy");
                Intrinsics.checkNotNullParameter(syncStatusLiveData, "syncStatusLiveData");
                StubHolder holder = new StubHolder();
                // (The shrinker left a lambda over proxy here that nothing kept or called.)
                return holder;
            case 2:
                Moshi moshi2 = (Moshi) this.firstDependency.get();
                FrameworkPreferences preferences = (FrameworkPreferences) this.providerDependency.get();
                Intrinsics.checkNotNullParameter(moshi2, "moshi");
                Intrinsics.checkNotNullParameter(preferences, "preferences");
                // The repository receives Dispatchers.IO as its dispatcher.
                kotlinx.coroutines.CoroutineDispatcher scope = kotlinx.coroutines.Dispatchers.getIO();
                return new RecentSearchesRepository(moshi2, preferences, scope);
            case 3:
                // The preferences come from firstDependency and the ClientConfigHolder from
                // providerDependency.
                FrameworkPreferences preferences2 = (FrameworkPreferences) this.firstDependency.get();
                ClientConfigHolder dataSource = (ClientConfigHolder) this.providerDependency.get();
                return new SyncConfig(preferences2, dataSource);
            case 4:
                // Here the Context sits in providerDependency and the SyncScheduler in
                // firstDependency.
                Context context = (Context) this.providerDependency.get();
                SyncScheduler scheduler = (SyncScheduler) this.firstDependency.get();
                return new SyncMonitor(context, scheduler);
            case 5:
                Analytics analytics = (Analytics) this.providerDependency.get();
                NetworkInfo networkInfo = (NetworkInfo) this.firstDependency.get();
                return new ConnectivityReporter(analytics, networkInfo);
            default:
                // The Context comes from firstDependency and the SDK config from
                // providerDependency.
                Context context1 = (Context) this.firstDependency.get();
                MochaSdkConfig config = (MochaSdkConfig) this.providerDependency.get();
                return new AnalyticsHelper(context1, config);
        }
    }
}
