/*
 * Builds one kind of dependency per instance, chosen by the kind number fixed at construction:
 * get() reads a single upstream value from contextProvider, casts it to what that kind expects,
 * and wraps or returns it. Most kinds take an Android Context, while others take framework
 * preferences, a database provider, an RSA signer, a news client or a consent manager. Nothing is
 * cached in this class, so repeated get() calls repeat the work. A provider that yields the wrong
 * type surfaces as a ClassCastException at the cast.
 */
package app.di;

import android.content.Context;
import android.os.Handler;

import app.analytics.BrowserPackageMapper;
import app.chat2.ContextHolder;
import app.core.LinkOpener;
import app.di3.MainHandlerFactory;
import app.errorhandling.AppContextHolder;
import app.onboarding.ActivationHandlerHolder;
import app.onboarding.OnboardingPreferences;
import app.theme2.ThemePreferences;
import app.vibes.stickers.StickerMimeFilter;

import collections.ListUtils;

import com.qualeren.keyboard.framework.themes.internal.database.ThemesDatabase;
import com.qualeren.sdk.adverts.AdvertsStore;
import com.qualeren.sdk.events.internal.data.EventsDatabaseBuilder;
import com.qualeren.sdk.events.internal.data.UserIdProvider;
import com.qualeren.sdk.internal.framework.analytics.AnalyticsStore;
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider;
import com.qualeren.sdk.internal.framework.links.MochaLinkWrapper;
import com.qualeren.sdk.internal.framework.security.RsaMessageSigner;
import com.qualeren.sdk.internal.framework.security.SignerHolder;
import com.qualeren.sdk.search.internal.viewholder.ThumbnailHelper;
import com.qualeren.sdk.sync.SyncProxyHolder;
import com.qualeren.sdk.ump.internal.UmpConsentManager;

import datadog.DatadogFactory;

import java.io.File;
import java.util.List;

import mb.j;

import modules.ModuleHolder;

import network.NetworkObserver;

import news.NewsApiClient;
import news.NewsSource;

import persistence.DatabaseBuilder;
import persistence.DatabaseFactory;

import vibes.ui.IntentVibesSender;
import vibes.ui.VibesContextHolder;

public final class ModuleProvider implements Wa.d_2 {
    /**
     * Selects the branch in get(); the module-holder constructor always sets 9.
     */
    public final int kind;
    /**
     * Despite its name, this provider may yield preferences, a database provider, a signer or a
     * consent manager depending on kind.
     */
    public final Xa.a_2 contextProvider;
    /**
     * Stores kind and provider as given with no check that they fit together, so a mismatch shows
     * up only when get() casts.
     */
    public ModuleProvider(Xa.a_2 contextProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
    }

    // Always provides the events database builder (kind 9).
    public ModuleProvider(ModuleHolder moduleHolder, Wa.c_2 delegateFactory) {
        kind = 9;
        this.contextProvider = delegateFactory;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // Kind 0 pairs a Datadog factory, produced by Wa.b_2.a from the shared
                // Providers.provider wrapped in Wa.e_2, with the upstream context.
                ServiceProvider serviceProvider = Providers.provider;
                DatadogFactory datadogFactory = Wa.b_2.a(new Wa.e_2(serviceProvider));
                Object obj = this.contextProvider.get();
                return new AnalyticsConfig(datadogFactory, (Context) obj);
            case 1:
                Object obj2 = this.contextProvider.get();
                Context context = (Context) obj2;
                Handler createMainHandler = MainHandlerFactory.createMainHandler();
                j.f(context, "context");
                return new NetworkObserver(context, createMainHandler);
            case 2:
                Object obj3 = this.contextProvider.get();
                return new LinkOpener((Context) obj3);
            case 3:
                Object obj4 = this.contextProvider.get();
                return new AppContextHolder((Context) obj4);
            case 4:
                Object obj5 = this.contextProvider.get();
                return new ContextHolder((Context) obj5);
            case 5:
                Object obj6 = this.contextProvider.get();
                // The news client is only cast here, which fails fast on a wrong type; NewsSource
                // itself is built with no arguments.
                j.f((NewsApiClient) obj6, "newsApiClient");
                return new NewsSource();
            case 6:
                Object obj7 = this.contextProvider.get();
                Context context2 = (Context) obj7;
                j.f(context2, "context");
                Class cls = ThemesDatabase.class;
                // The themes database lives in the no-backup directory, for example
                // noBackupFilesDir/themes.db, which Android excludes from automatic backup.
                File noBackupFilesDir = context2.getNoBackupFilesDir();
                DatabaseBuilder databaseBuilder = DatabaseFactory.create(context2, cls, new File(noBackupFilesDir, "themes.db").getPath());
                // Set before build() so the flag is already on the builder when the database is
                // created.
                databaseBuilder.allowMainThread = true;
                return (ThemesDatabase) databaseBuilder.build();
            case 7:
                Object obj8 = this.contextProvider.get();
                return new ThemePreferences((Context) obj8);
            case 8:
                Object obj9 = this.contextProvider.get();
                return new AdvertsStore((Context) obj9);
            case 9:
                Object obj10 = this.contextProvider.get();
                Context context3 = (Context) obj10;
                j.f(context3, "context");
                return new EventsDatabaseBuilder(context3);
            case 10:
                // Kinds 10 to 15 take SDK-side inputs such as framework preferences, a database
                // provider or an RSA signer instead of a Context.
                Object obj11 = this.contextProvider.get();
                return new UserIdProvider((FrameworkPreferences) obj11);
            case 11:
                Object obj12 = this.contextProvider.get();
                return new AnalyticsStore((DatabaseProvider) obj12);
            case 12:
                Object obj13 = this.contextProvider.get();
                return new MochaLinkWrapper((FrameworkPreferences) obj13);
            case 13:
                Object obj14 = this.contextProvider.get();
                return new SignerHolder((RsaMessageSigner) obj14);
            case 14:
                Object obj15 = this.contextProvider.get();
                return new ThumbnailHelper((Context) obj15);
            case 15:
                Object obj16 = this.contextProvider.get();
                return new SyncProxyHolder((DatabaseProvider) obj16);
            case 16:
                Object obj17 = this.contextProvider.get();
                // Kinds 16 and 17 run the same code and return the upstream consent manager object
                // itself, not a new wrapper.
                UmpConsentManager umpConsentManager = (UmpConsentManager) obj17;
                j.f(umpConsentManager, "umpConsentManager");
                return umpConsentManager;
            case 17:
                Object obj18 = this.contextProvider.get();
                UmpConsentManager umpConsentManager2 = (UmpConsentManager) obj18;
                j.f(umpConsentManager2, "umpConsentManager");
                return umpConsentManager2;
            case 18:
                Object obj19 = this.contextProvider.get();
                return new VibesContextHolder((Context) obj19);
            case 19:
                Object obj20 = this.contextProvider.get();
                return new IntentVibesSender((Context) obj20);
            case 20:
                Object obj21 = this.contextProvider.get();
                Context context4 = (Context) obj21;
                j.f(context4, "context");
                // The sticker filter receives a fixed two-entry list, image/webp first and
                // image/png second.
                List mimeTypes = ListUtils.listOf(new String[]{"image/webp", "image/png"});
                return new StickerMimeFilter(context4, mimeTypes);
            case 21:
                Object obj22 = this.contextProvider.get();
                return new OnboardingPreferences((Context) obj22);
            case 22:
                Object obj23 = this.contextProvider.get();
                return new ActivationHandlerHolder((Context) obj23);
            // Any kind not matched above, including negative values and values past 22, builds a
            // BrowserPackageMapper.
            default:
                Object obj24 = this.contextProvider.get();
                return new BrowserPackageMapper((Context) obj24);
        }
    }
}
