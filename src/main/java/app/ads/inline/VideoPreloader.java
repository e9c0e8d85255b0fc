/*
 * Coroutine body that downloads a VideoHolder's media URL into the shared cache before playback.
 * It opens a data source from PlayerHolder.cacheFactoryLazy, builds a DataSpec for the parsed URI
 * with empty headers and calls CacheWriter.write directly, without suspending. Failures are
 * captured, not thrown: an interrupted download passes silently and anything else is logged as a
 * warning. The scope the preload was started in is cancelled in every case.
 */
package app.ads.inline;

import android.net.Uri;

import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.Map;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import coroutines.CoroutineScopes;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import results.Result2;
import kotlin.Unit;
import util.DbUtil;
import core.Logger;
import cache.CacheDataSource;
import cache.CachedDataSourceFactory;
import cache.CacheWriter;
import datasource.DataSpec;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPreloader extends SuspendLambda implements Function2 {
    /**
     * Set by create to the receiver scope, which invokeSuspend cancels at the end.
     */
    public Object scope;
    public final VideoHolder holder;

    public VideoPreloader(VideoHolder videoHolder, Continuation continuation) {
        super(2, continuation);
        this.holder = videoHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VideoPreloader videoPreloader = new VideoPreloader(holder, continuation);
        videoPreloader.scope = obj;
        return videoPreloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        DbUtil.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;
        VideoHolder holder = this.holder;
        PlayerManager manager = holder.manager;
        String url = holder.getMediaInfo().getUrl();
        Intrinsics.checkNotNullExpressionValue(url, "mediaInfo.url");
        ((PlayerHolder) manager).getClass();
        Object outcome;
        try {
            CacheDataSource cacheDataSource = ((CachedDataSourceFactory) PlayerHolder.cacheFactoryLazy.getValue()).createDataSource();
            Map headers = Collections.EMPTY_MAP;
            Uri uri = Uri.parse(url);
            // A null parse result stops the preload with IllegalStateException, which the catch
            // below turns into a failure value.
            if (uri == null) {
                throw new IllegalStateException("The uri must be set.");
            }
            DataSpec dataSpec = new DataSpec(uri, 0L, 1, null, headers, 0L, -1L, null, 4);
            new CacheWriter(cacheDataSource, dataSpec).write();
            outcome = unit;
        } catch (Throwable e1) {
            // Any throwable becomes a failure value here, so nothing escapes invokeSuspend and the
            // scope is still cancelled.
            outcome = DbUtil.createFailure(e1);
        }
        Throwable error = Result2.exceptionOrNull(outcome);
        // Interrupted I/O is not logged. Only other errors produce the warning.
        if (error != null && !(error instanceof InterruptedIOException)) {
            Logger.warn("Unable to preload video");
        }
        // The scope is cancelled after success or failure alike, so it ends once this single
        // preload is done.
        CoroutineScopes.cancelScope(scope);
        return unit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh instance with the scope captured and runs its body at once, as
        // PlayerAttacher does.
        VideoPreloader videoPreloader = (VideoPreloader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        videoPreloader.invokeSuspend(unit);
        return unit;
    }
}
