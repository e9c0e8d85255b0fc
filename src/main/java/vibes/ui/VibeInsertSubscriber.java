/*
 * Body of the Completable that VibeCompletableFactory builds. On each subscription it counts the
 * insert in analytics under a counter chosen by vibe type, checks whether the chosen creative's
 * MIME type is one of the capability's primary formats, and hands the uri to
 * VibeInserter.insertCreative to commit or share. GIF vibes then get a GifShareRegistrar launched
 * on the inserter's main scope. Any throwable, including a failed cast of the source to MediaView,
 * goes to onError; otherwise the Completable completes.
 */
package vibes.ui;

import analytics.KeyboardAnalytics;

import android.net.Uri;

import com.qualeren.sdk.Vibe;

import app.core.LaunchKt;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import vibes.capability.VibeCapability;

public final class VibeInsertSubscriber implements CompletableOnSubscribe {
    public final VibeInserter vibeInserter;
    public final VibeCapability mimeTypeFilter;
    public final Uri uri;
    public final VibeSource vibeType;
    public final Vibe.Type item;

    public VibeInsertSubscriber(VibeInserter vibeInserter, Vibe.Type type, VibeCapability mimeTypeFilter, VibeSource vibeSource, Uri uri) {
        this.vibeInserter = vibeInserter;
        this.item = type;
        this.mimeTypeFilter = mimeTypeFilter;
        this.vibeType = vibeSource;
        this.uri = uri;
    }

    @Override
    public final void subscribe(CompletableEmitter completableEmitter) {
        Vibe.Type type = this.item;
        VibeCapability mimeTypeFilter = this.mimeTypeFilter;
        VibeSource vibeSource = this.vibeType;
        VibeInserter vibeInserter = this.vibeInserter;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vibeInserter, "this$0");
        Uri uri = this.uri;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "$uri");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completableEmitter, "it");
        try {
            boolean z = false;
            KeyboardAnalytics keyboardAnalytics = vibeInserter.keyboardAnalytics;
            String str;
            // A type outside these three throws NoWhenBranchMatchedException, which the catch
            // sends to onError before anything is counted or inserted.
            switch (type) {
                case STICKER:
                    str = "sticker_inserted_count";
                    break;
                case GIF:
                    str = "gifs_inserted_count";
                    break;
                case WALLPAPER:
                    str = "wallpaper_inserted_count";
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            // The count is reported before the insert, so an insert that then fails is still
            // counted.
            keyboardAnalytics.reportCount(str);
            // true only when the format's MIME type is listed in primaryFormats, which sends
            // insertCreative down its commitContent path first.
            if (mimeTypeFilter.primaryFormats.contains(((MediaView) vibeSource).format.getType())) {
                z = true;
            }
            VibeInserter.insertCreative(vibeInserter, z, uri, ((MediaView) vibeSource).format);
            if (((MediaView) vibeSource).vibe.getType().isGif()) {
                // Reached only when insertCreative returned without throwing.
                LaunchKt.launch(3, vibeInserter.mainScope, null, new GifShareRegistrar(vibeSource));
            }
            completableEmitter.onComplete();
        } catch (Throwable th) {
            completableEmitter.onError(th);
        }
    }
}
