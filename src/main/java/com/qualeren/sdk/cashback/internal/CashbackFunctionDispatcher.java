/*
 * Adapts one of four wrapped lambdas to the RxJava Function interface. The type chosen at
 * construction picks how each emitted value is handled. Type 0 runs the brand search through
 * CashbackSdk and type 1 the shop search through MochaShopSdk. Type 2 calls a factory returning a
 * CompletableSource, and any other type calls a sticker downloader returning an ObservableSource.
 */
package com.qualeren.sdk.cashback.internal;

import downloads.StickerPackDownloadReceiver;

import com.qualeren.keyboard.framework.vibes.internal.vibes.stickers.StickerPackDownloadService;
import com.qualeren.sdk.shop.MochaShopSdk;
import com.qualeren.sdk.shop.ShopSearchFunction;

import app.vibes.stickers.StickerPackDownloader;
import vibes.ui.VibeCompletableFactory;

import io.reactivex.CompletableSource;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import jvm.Intrinsics;
import jvm.Lambda;

public final class CashbackFunctionDispatcher implements Function {
    public final int type;
    public final Lambda function;

    /**
     * The caller must pair type with a lambda of the matching class, or the first apply fails with
     * a ClassCastException.
     */
    public CashbackFunctionDispatcher(Lambda function, int type) {
        this.type = type;
        this.function = function;
    }

    // The type selects which wrapped function handles the emitted value.
    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        int i = this.type;
        Lambda obj2 = this.function;
        switch (i) {
            case 0:
                return CashbackSdk.applyBrandSearch((BrandSearchFunction) obj2, obj);
            case 1:
                return MochaShopSdk.applyShopSearch((ShopSearchFunction) obj2, obj);
            case 2: {
                VibeCompletableFactory vibeCompletableFactory = (VibeCompletableFactory) obj2;
                // Types 2 and above reject a null value before calling the wrapped lambda. Types 0
                // and 1 pass the value straight to the static helpers.
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (CompletableSource) vibeCompletableFactory.invoke(obj);
            }
            default: {
                StickerPackDownloader stickerPackDownloader = (StickerPackDownloader) obj2;
                StickerPackDownloadReceiver stickerPackDownloadReceiver = StickerPackDownloadService.notificationHelper;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (ObservableSource) stickerPackDownloader.invoke(obj);
            }
        }
    }
}
