/*
 * Builds dependencies on demand: get() switches on switchId and treats source as the only input
 * for that case, casting it to the type the case needs. Most cases construct a new object on every
 * call with no caching, so a caller that needs one shared instance must keep the result itself;
 * cases 8 and 9 instead return an existing scope or context. A source of the wrong type for its
 * switchId fails with ClassCastException only when get() runs. Instances also serve as sources for
 * one another, as in case 11, and PresenterFactory reads source and requireAppScope directly.
 */
package app.di3;

import input.InputEditor;

import scopes.AppScope;

import coroutine.CoroutineScope;

import roomdb.Databases;
import roomdb.RoomBuilder;

import arrays.ArrayUtils;

import app.browser.toolbar.InputFieldRegistry;
import app.core.ModuleFactory;
import app.di.ModuleProvider;
import app.di.ServiceProvider;
import app.di.mainapp.MainActivityFactory;
import app.di2.DependencyFactory;
import app.fixit.PreferencesStore;
import app.gifs.GifListAdapter;
import app.home.HomeScreenConfig;
import app.keyboard.theme.BrowserTabsStore;
import app.network.TelephonyState;
import app.util2.CommonUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.qualeren.keyboard.framework.vibes.internal.db.VibesDB;
import com.qualeren.sdk.emoji.EmojiCompatProvider;
import com.qualeren.sdk.emoji.data.EmojiGlyphChecker;
import com.qualeren.sdk.events.internal.track.TrackingUtils;
import com.qualeren.sdk.internal.repository.search.SearchQueryParser;
import com.qualeren.sdk.internal.repository.search.SearchRepository2;
import com.qualeren.sdk.internal.repository.search.SearchTermsAdapter;

import datastore.DataStore;

import http.HttpClient;
import http.HttpClientBuilder;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import keyboard.di.KeyboardGraphFactory;

import kotlin.jvm.internal.Intrinsics;

import social.CampaignConfig;
import social.NewsRepository;
import social.SocialHubApi;

import components.DelegateProvider;

import providers.ComponentProvider;

import serializer.StoreSerializer;

import homescreen.HomeScreenRepository;

import interceptor.Interceptor;

import flags.BuildFlags;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rum.events.RumEventDeserializer;

import inject.Provider;

import sdk.holder.SdkHolder;

public final class ServiceFactory2 implements Provider {
    /**
     * Picks the branch in get(): 0 to 15 select a case, and any other value, negative ones
     * included, falls to the default branch that builds a PreferencesStore.
     */
    public final int switchId;
    /**
     * Input for the chosen case; its runtime type must match the cast in that case, for example a
     * DelegateProvider for cases 2, 5, 13 and 15.
     */
    public final Object source;

    public ServiceFactory2(Object obj, int i) {
        this.switchId = i;
        this.source = obj;
    }

    /**
     * Ignores its argument and returns the shared AppScope.scope, the same value case 8 returns,
     * so every caller gets one scope whatever deserializer it passes.
     */
    public static CoroutineScope requireAppScope(RumEventDeserializer rumEventDeserializer) {
        CoroutineScope coroutineScope = AppScope.scope;
        com.bumptech.glide.c_2.l(coroutineScope);
        return coroutineScope;
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                ((ComponentHolder) this.source).getClass();
                StoreSerializer storeSerializer = new StoreSerializer(1);
                return new DataStore(storeSerializer);
            case 1:
                InputEditor currentEditor = (InputEditor) ((InputEditor) this.source).editor;
                return new MainActivityFactory(currentEditor);
            case 2:
                Interceptor interceptor = (Interceptor) ((DelegateProvider) this.source).get();
                HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
                httpClientBuilder.interceptors.add(interceptor);
                TimeUnit timeUnit = TimeUnit.SECONDS;
                httpClientBuilder.applyDefaults();
                httpClientBuilder.applyPolicies();
                return new HttpClient(httpClientBuilder);
            case 3:
                CampaignConfig campaignConfig = (CampaignConfig) ((ServiceProvider) this.source).get();
                HttpClientBuilder httpClientBuilder2 = new HttpClientBuilder();
                httpClientBuilder2.addInterceptor(campaignConfig.authInterceptor);
                httpClientBuilder2.addInterceptor(campaignConfig.loggingInterceptor);
                // The campaign id becomes a path segment of the base URL, which ends with a slash
                // as Retrofit requires; the auth interceptor is registered before the logging one,
                // and each call builds a separate client and API instance.
                Object create = new Retrofit.Builder().baseUrl("https://social.api.example/include/r/" + campaignConfig.campaign.getCampaignId() + "/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(new HttpClient(httpClientBuilder2)).build().create(SocialHubApi.class);
                Intrinsics.checkNotNullExpressionValue(create, "create(...)");
                return (SocialHubApi) create;
            case 4:
                NewsRepository newsRepository = (NewsRepository) ((ModuleProvider) this.source).get();
                BrowserTabsStore themesRepo = BuildFlags.getThemesRepo();
                HomeScreenConfig homeScreenConfig = new HomeScreenConfig();
                Intrinsics.checkNotNullParameter(newsRepository, "newsRepository");
                Intrinsics.checkNotNullParameter(themesRepo, "keyboardThemesRepo");
                Intrinsics.checkNotNullParameter(homeScreenConfig, "homeScreenConfig");
                return new HomeScreenRepository();
            case 5:
                Context context = (Context) ((DelegateProvider) this.source).get();
                RoomBuilder roomBuilder = Databases.databaseBuilder(context, VibesDB.class, CommonUtils.toKeyboardName("vibes"));
                // Both flags are set on the builder before build() so the returned database
                // carries them; the file name comes from CommonUtils.toKeyboardName applied to the
                // base name.
                roomBuilder.allowMainThreadQueries = false;
                roomBuilder.fallbackToDestructiveMigration = true;
                return (VibesDB) roomBuilder.build();
            case 6:
                ((KeyboardGraphFactory) this.source).getClass();
                return new InputFieldRegistry();
            case 7:
                EmojiCompatProvider emojiCompatProvider = (EmojiCompatProvider) ((ComponentProvider) this.source).get();
                return new EmojiGlyphChecker(emojiCompatProvider);
            case 8:
                CoroutineScope coroutineScope = AppScope.scope;
                com.bumptech.glide.c_2.l(coroutineScope);
                return coroutineScope;
            case 9:
                return (Context) ((BrowserComponentDependencies) this.source).context;
            case 10:
                ((TrackingUtils) this.source).getClass();
                // A new subject per call: events pushed to one instance reach only that instance's
                // subscribers, so producers and consumers must share the same provided object.
                PublishSubject create2 = PublishSubject.create();
                Intrinsics.checkNotNullExpressionValue(create2, "create(...)");
                return create2;
            case 11:
                // The nested factory must be one whose get() yields a SearchQueryParser, such as a
                // ServiceFactory2 with switchId 12; any other case makes this cast throw.
                SearchQueryParser searchQueryParser = (SearchQueryParser) ((ServiceFactory2) this.source).get();
                return new SearchRepository2(searchQueryParser);
            case 12:
                SearchTermsAdapter searchTermsAdapter = (SearchTermsAdapter) ((ModuleFactory) this.source).get();
                return new SearchQueryParser(searchTermsAdapter);
            case 13:
                Context context3 = (Context) ((DelegateProvider) this.source).get();
                // The two MIME types, looping MP4 first, form the list the adapter is built with.
                List asList = ArrayUtils.asList(new String[]{"video/x.looping_mp4", "image/gif"});
                return new GifListAdapter(context3, asList);
            case 14:
                TelephonyManager telephonyManager = (TelephonyManager) ((DependencyFactory) this.source).get();
                return new TelephonyState(telephonyManager);
            case 15:
                Context context4 = (Context) ((DelegateProvider) this.source).get();
                return new SdkHolder(context4);
            default:
                // The default branch combines the shared app scope with SharedPreferences taken
                // from the source.
                CoroutineScope coroutineScope2 = AppScope.scope;
                com.bumptech.glide.c_2.l(coroutineScope2);
                SharedPreferences sharedPreferences = (SharedPreferences) ((DependencyFactory) this.source).get();
                return new PreferencesStore(coroutineScope2, sharedPreferences);
        }
    }
}
