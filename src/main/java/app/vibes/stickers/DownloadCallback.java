/*
 * Single function object that acts as either the progress hook or the error hook of one sticker
 * pack download, chosen by kind. Kind 0 turns a Float progress into a Downloading broadcast. Any
 * other kind treats the argument as a Throwable, reports it and broadcasts a DownloadError.
 * StickerPackDownloader builds one of each per pack id and attaches them with doOnNext and
 * doOnError.
 */
package app.vibes.stickers;

import kotlin.Unit;

import com.qualeren.keyboard.framework.vibes.internal.vibes.stickers.StickerPackDownloadService;

import app.core.LogFacade;
import app.core.DebugLogTree;
import app.core.TaggedLogger;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final String packId;
    public final StickerPackDownloadService service;

    public DownloadCallback(StickerPackDownloadService stickerPackDownloadService, String str, int i) {
        super(1);
        this.kind = i;
        this.service = stickerPackDownloadService;
        this.packId = str;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        String str = this.packId;
        StickerPackDownloadService stickerPackDownloadService = this.service;
        // Only 0 is handled as progress; 1, or any other value, takes the error branch.
        switch (this.kind) {
            case 0:
                Float progress = (Float) obj;
                Intrinsics.checkNotNull(progress);
                float floatValue = progress;
                Intrinsics.checkNotNullExpressionValue(str, "$packId");
                stickerPackDownloadService.broadcastStatus(new Downloading(floatValue, str));
                return unit;
            default:
                Throwable th = (Throwable) obj;
                DebugLogTree logger = LogFacade.logger;
                Intrinsics.checkNotNull(th);
                logger.getClass();
                TaggedLogger.report(th);
                Intrinsics.checkNotNullExpressionValue(str, "$packId");
                stickerPackDownloadService.broadcastStatus(new DownloadError(str, th));
                // When no status receiver is registered, a fixed integer is also pushed on the
                // shared statusSubject, which StickerDownloadObserver subscribers receive.
                if (StickerPackDownloadService.statusReceiver == null) {
                    StickerPackDownloadService.statusSubject.onNext(2131952098);
                }
                return unit;
        }
    }
}
