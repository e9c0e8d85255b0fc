/*
 * Three no-argument factories, selected by kind. Kind 0 builds the cached data source factory.
 * Kind 1 builds a MediaSourceFactory on top of kind 0 through PlayerHolder.cacheFactoryLazy. Any
 * other kind returns the WEB_MESSAGE_LISTENER lookup as a Boolean. PlayerHolder keeps kinds 0 and
 * 1 behind lazies, so the first use of kind 1 also triggers kind 0. Each static field fixes one
 * kind for good.
 */
package app.ads.inline;

import android.content.Context;

import app.cache.config.DebugFlags;
import datasource.HttpConfig;
import datasource.SourceSettings;
import cache.CacheEvictor;
import cache.CacheStore;
import cache.CachedDataSourceFactory;
import core.AppContext;
import core.AppSettings;
import database.DatabaseHelper;
import extractor.ExtractorsFactory;
import source.MediaSourceFactory;
import lookup.ResourceLookup;
import util.DbUtil;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import java.io.File;

public final /* synthetic */ class SourceProvider extends Lambda implements Function0 {
    public static final SourceProvider cacheFactory = new SourceProvider(0, 0);
    public static final SourceProvider mediaSourceFactory = new SourceProvider(0, 1);
    public static final SourceProvider webMessageFlag = new SourceProvider(0, 2);
    /**
     * Picks the branch in invoke: 0, 1, or any other value for the lookup branch.
     */
    public final int kind;

    public SourceProvider(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The factory is filled field by field. It gets default source settings and an
                // HTTP config carrying the app's user agent. It also gets a cache store in a
                // subdirectory of the app cache directory, backed by a CacheEvictor and a database
                // helper at version 1.
                CachedDataSourceFactory cachedDataSourceFactory = new CachedDataSourceFactory();
                cachedDataSourceFactory.sourceSettings = new SourceSettings();
                HttpConfig httpConfig = new HttpConfig();
                boolean debugEnabled = DebugFlags.enabled;
                AppSettings appSettings = AppSettings.INSTANCE;
                Object value = AppSettings.userAgent.getValue();
                // A null user agent throws here, before any cache store is created.
                Intrinsics.checkNotNullExpressionValue(value, "<get-userAgent>(...)");
                httpConfig.userAgent = (String) value;
                cachedDataSourceFactory.httpConfig = httpConfig;
                Object cacheStoreInstance = CacheStore.INSTANCE;
                File cacheDir = AppContext.getContext().getCacheDir();
                File file = new File(cacheDir, "nimbus-video-cache");
                CacheEvictor cacheEvictor = new CacheEvictor();
                Context applicationContext = AppContext.getContext().getApplicationContext();
                DatabaseHelper databaseHelper = new DatabaseHelper(applicationContext, "exoplayer_internal.db", null, 1);
                cachedDataSourceFactory.cacheStore = new CacheStore(file, cacheEvictor, databaseHelper);
                cachedDataSourceFactory.flags = 2;
                return cachedDataSourceFactory;
            case 1:
                PlayerHolder playerHolder = PlayerHolder.INSTANCE;
                // Media sources read through the same cache factory that VideoPreloader writes
                // into, so a preloaded video can be served from that cache.
                CachedDataSourceFactory value2 = (CachedDataSourceFactory) PlayerHolder.cacheFactoryLazy.getValue();
                ExtractorsFactory extractorsFactory = new ExtractorsFactory();
                return new MediaSourceFactory(value2, extractorsFactory);
            default:
                int version = ExtSerializer.version;
                // Falls back to false when the lookup throws.
                Object result;
                try {
                    result = ResourceLookup.lookup("WEB_MESSAGE_LISTENER");
                } catch (Throwable e1) {
                    result = DbUtil.createFailure(e1);
                }
                Boolean fallback = Boolean.FALSE;
                // A successful lookup must yield a Boolean. Any other success value fails this
                // cast with ClassCastException.
                return (Boolean) (result instanceof Result.Failure ? fallback : result);
        }
    }
}
