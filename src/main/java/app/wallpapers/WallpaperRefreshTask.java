/*
 * No-argument function that starts a refresh on its WallpaperViewModel receiver. Both kinds do the
 * same thing, so kind only labels the instance.
 */
package app.wallpapers;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class WallpaperRefreshTask extends kotlin.jvm.internal.AdaptedFunctionReference implements Function0 {

    public final int kind;

    /**
     * The first six arguments go to AdaptedFunctionReference in a different order.
     */
    public WallpaperRefreshTask(int i, Object obj, Class cls, String str, String str2, int i2, int originalI) {
        super(i, obj, cls, str, str2, i2);
        kind = originalI;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ((WallpaperViewModel) this.receiver).startRefresh();
                return Unit.INSTANCE;
            }
            default: {
                ((WallpaperViewModel) this.receiver).startRefresh();
                return Unit.INSTANCE;
            }
        }
    }
}
