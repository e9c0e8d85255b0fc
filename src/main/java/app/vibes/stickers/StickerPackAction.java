/*
 * RxJava Action that holds three unrelated callbacks selected by kind, casting target and argument
 * separately in each branch. Kind 0 removes a pack id from the service's pending ids. Kind 1
 * broadcasts Downloaded for that id. Any other kind decrements a shared subscriber counter and
 * unregisters a network callback. StickerPackDownloader attaches kind 0 on terminate and kind 1 on
 * complete.
 */
package app.vibes.stickers;

import com.qualeren.keyboard.framework.vibes.internal.vibes.stickers.StickerPackDownloadService;

import app.network.NetworkObserver;

import android.net.ConnectivityManager;

import io.reactivex.functions.Action;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class StickerPackAction implements Action {
    public final int kind;
    public final Object argument;
    public final Object target;

    /**
     * The second parameter becomes target and the third becomes argument, so callers pass the
     * owning object first.
     */
    public StickerPackAction(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                StickerPackDownloadService stickerPackDownloadService = (StickerPackDownloadService) obj2;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "$packId");
                // This runs on terminate, so the id leaves the pending set whether the stream
                // completed or failed.
                stickerPackDownloadService.pendingIds.remove(str);
                return;
            case 1:
                StickerPackDownloadService stickerPackDownloadService2 = (StickerPackDownloadService) obj2;
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "$packId");
                stickerPackDownloadService2.broadcastStatus(new Downloaded(str2));
                // Without a registered receiver, a fixed integer is also pushed on statusSubject,
                // as in the error branch of DownloadCallback.
                if (StickerPackDownloadService.statusReceiver == null) {
                    StickerPackDownloadService.statusSubject.onNext(2131952099);
                    return;
                }
                return;
            default:
                AtomicInteger atomicInteger = (AtomicInteger) obj2;
                NetworkObserver networkObserver = (NetworkObserver) obj;
                Intrinsics.checkNotNullParameter(atomicInteger, "$subscribers");
                // Only the subscriber that drops the count from 1 to 0 unregisters the network
                // callback; earlier releases only decrement it.
                if (atomicInteger.decrementAndGet() == 0) {
                    ConnectivityManager connectivityManager = networkObserver.connectivityManager;
                    connectivityManager.unregisterNetworkCallback(networkObserver.callback);
                    return;
                }
                return;
        }
    }
}
