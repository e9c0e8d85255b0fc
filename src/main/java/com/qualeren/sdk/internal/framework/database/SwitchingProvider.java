/*
 * Builds one of three unrelated objects, chosen by the state set in the constructor: 0 builds an
 * ImpressionSerializer, 1 a SyncController and 2 a MiviLorView. All three constructors reuse the
 * same seven fields, each field holding a different dependency per state, and get() reads them
 * back with casts matching that constructor's parameter types. Each call to get() builds a new
 * object. Changing a constructor's assignments without the matching branch in get() would pass the
 * wrong dependency or fail with ClassCastException.
 */
package com.qualeren.sdk.internal.framework.database;

import android.content.Context;

import calls.PendingVideoCall;
import calls.PresenterFactory;
import callsdi.ProviderSource;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.data.LocaleTracker;
import com.qualeren.sdk.internal.framework.database.sql.FtsSchemaBuilder;
import com.qualeren.sdk.internal.framework.database.sql.SqlTableGenerator;
import com.qualeren.sdk.internal.framework.database.stemming.SnowballStemmerSelector;
import com.qualeren.sdk.sync.SyncController;
import com.qualeren.sdk.sync.SyncDataRepository;
import com.qualeren.sdk.sync.SyncMonitor;
import com.qualeren.sdk.sync.SyncProxyHolder;
import com.qualeren.sdk.sync.SyncScheduler;
import contextdi.ContextProvider;
import app.keyboard.core.LifecycleOwner;
import keyboard.ViewsHandler;
import keyboarddi.LazyProvider;
import app.social.filters.FilterAdapterFactory;
import app.social.filters.MiviLorView;
import app.social.filters.ThemeStyles;
import app.di2.ModuleProvider;

public final class SwitchingProvider implements Wa.d_2 {
    public final Xa.a_2 contextProvider;
    public final Xa.a_2 dataProvider;
    public final Xa.a_2 repositoryProvider;
    /**
     * Set only by the constructors, to 0, 1 or 2, and used to pick the branch in get().
     */
    public final int state;
    public final Xa.a_2 syncProvider;
    public final Xa.a_2 tokenProvider;
    public final Wa.d_2 settingsProvider;
    public final Xa.a_2 wordProvider;

    public SwitchingProvider(Wa.c_2 advertProvider, Wa.c_2 imageProvider, Wa.c_2 analyticsProvider, Xa.a_2 bannerProvider, Xa.a_2 brandProvider, Xa.a_2 brandCategoryProvider, Wa.d_2 brandKeywordProvider) {
        // State 1: for example, the first argument lands in repositoryProvider and is read back in
        // get() as the FrameworkPreferences.
        this.state = 1;
        this.repositoryProvider = advertProvider;
        this.syncProvider = imageProvider;
        this.wordProvider = analyticsProvider;
        this.contextProvider = bannerProvider;
        this.dataProvider = brandProvider;
        this.tokenProvider = brandCategoryProvider;
        this.settingsProvider = brandKeywordProvider;
    }

    public SwitchingProvider(Wa.c_2 contextFactory, Wa.c_2 preferencesFactory, Wa.d_2 tableGeneratorProvider, Wa.d_2 schemaBuilderProvider, Wa.d_2 stemmerProvider, Wa.c_2 nameFactory, Wa.c_2 callbackFactory) {
        // State 0: four arguments are Wa.c_2 values whose a field get() reads directly, while for
        // the three Wa.d_2 arguments get() calls get().
        this.state = 0;
        this.contextProvider = contextFactory;
        this.dataProvider = preferencesFactory;
        this.repositoryProvider = tableGeneratorProvider;
        this.syncProvider = schemaBuilderProvider;
        this.wordProvider = stemmerProvider;
        this.tokenProvider = nameFactory;
        this.settingsProvider = callbackFactory;
    }

    public SwitchingProvider(ContextProvider contextProvider, LazyProvider viewsHandlerProvider, ModuleProvider themeStylesProvider, ProviderSource presenterFactoryProvider, ProviderSource pendingCallProvider, ModuleProvider filterAdapterProvider, LazyProvider lifecycleProvider) {
        // State 2 is served by the default branch of get(), which is reached by any state other
        // than 0 or 1.
        this.state = 2;
        this.contextProvider = contextProvider;
        this.dataProvider = viewsHandlerProvider;
        this.tokenProvider = themeStylesProvider;
        this.settingsProvider = presenterFactoryProvider;
        this.repositoryProvider = pendingCallProvider;
        this.syncProvider = filterAdapterProvider;
        this.wordProvider = lifecycleProvider;
    }

    @Override
    public final Object get() {
        switch (this.state) {
            case 0:
                // The constructor's argument order maps straight onto the ImpressionSerializer
                // arguments: context, preferences, table generator, schema builder, stemmer
                // selector, a String and an lb.k_2 value.
                return new ImpressionSerializer((Context) ((Wa.c_2) this.contextProvider).a, (FrameworkPreferences) ((Wa.c_2) this.dataProvider).a, (SqlTableGenerator) this.repositoryProvider.get(), (FtsSchemaBuilder) this.syncProvider.get(), (SnowballStemmerSelector) this.wordProvider.get(), (String) ((Wa.c_2) this.tokenProvider).a, (lb.k_2) ((Wa.c_2) this.settingsProvider).a);
            case 1:
                // Every dependency is fetched through get() at call time, and the fields are read
                // in a different order from their declaration. For example, contextProvider is
                // read here as the SyncScheduler.
                return new SyncController((FrameworkPreferences) this.repositoryProvider.get(), (AdController) this.syncProvider.get(), (LocaleTracker) this.wordProvider.get(), (SyncScheduler) this.contextProvider.get(), (SyncProxyHolder) this.dataProvider.get(), (SyncMonitor) this.tokenProvider.get(), (SyncDataRepository) this.settingsProvider.get());
            default:
                // Each dependency is fetched into a typed local before the constructor call, in
                // the order MiviLorView takes them.
                Context context = (Context) ((ContextProvider) this.contextProvider).get();
                ViewsHandler viewsHandler = (ViewsHandler) ((LazyProvider) this.dataProvider).get();
                ThemeStyles themeStyles = (ThemeStyles) ((ModuleProvider) this.tokenProvider).get();
                PresenterFactory presenterFactory = (PresenterFactory) ((ProviderSource) this.settingsProvider).get();
                PendingVideoCall pendingVideoCall = (PendingVideoCall) ((ProviderSource) this.repositoryProvider).get();
                FilterAdapterFactory filterAdapterFactory = (FilterAdapterFactory) ((ModuleProvider) this.syncProvider).get();
                LifecycleOwner lifecycleOwner = (LifecycleOwner) ((LazyProvider) this.wordProvider).get();
                return new MiviLorView(context, viewsHandler, themeStyles, presenterFactory, pendingVideoCall, filterAdapterFactory, lifecycleOwner);
        }
    }
}
