/*
 * Function from a pack id to an Observable of float download progress, with the service's status
 * and bookkeeping hooks wrapped around the repository download.
 */
package app.vibes.stickers;

import app.core.NotificationMapper;

import com.qualeren.keyboard.framework.vibes.internal.vibes.stickers.StickerPackDownloadService;
import com.qualeren.sdk.Vibe;

import vibes.ui.VibeDownloader;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class StickerPackDownloader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final StickerPackDownloadService service;

    public StickerPackDownloader(StickerPackDownloadService stickerPackDownloadService) {
        super(1);
        this.service = stickerPackDownloadService;
    }

    @Override
    public final Object invoke(Object obj) {
        String strId = (String) obj;
        Intrinsics.checkNotNullParameter(strId, "packId");
        StickerPackDownloadService service0 = this.service;
        VibeDownloader repository = service0.downloadRepository;
        if (repository != null) {
            // Hook order on the stream: each progress value broadcasts Downloading, an error
            // broadcasts DownloadError, either kind of termination clears the pending id, and
            // completion broadcasts Downloaded.
            Observable<Float> downloading = repository.downloadVibeWithProgress(strId, Vibe.Type.STICKER);
            DownloadCallback downloadCallback = new DownloadCallback(service0, strId, 0);
            Observable<Float> doOnError = downloading.doOnNext(downloadCallback::invoke);
            DownloadCallback downloadCallback2 = new DownloadCallback(service0, strId, 1);
            Observable<Float> observableDoOnError = doOnError.doOnError(downloadCallback2::invoke);
            Action terminateAction = new StickerPackAction(0, service0, strId);
            Observable<Float> observableDoOnTerminate = observableDoOnError.doOnTerminate(terminateAction);
            Action action = new StickerPackAction(1, service0, strId);
            // retryWhen sits below all the hooks, so each resubscription runs them again, and
            // every failed attempt broadcasts its own DownloadError.
            return observableDoOnTerminate.doOnComplete(action).retryWhen(new NotificationMapper(1));
        }
        // This point is reached only when downloadRepository was never set; the Kotlin helper
        // throws, so the null return does not happen.
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        return null;
    }
}
