package app.wallpapers;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Function reference to startRefresh on the bound WallpaperViewModel.
 */
public final class WallpaperRefreshTask extends mb.a_2 implements Function0 {

    public final int kind;

    public WallpaperRefreshTask(int i, Object obj, Class cls, String str, String str2, int i2, int originalI) {
        kind = originalI;
        super(i, i2, cls, obj, str, str2);
    }

    @Override
    public final Object invoke() {
        // Both kinds do the same thing, so kind has no effect on behavior.
        switch (kind) {
            case 0: {
                ((WallpaperViewModel) this.b).startRefresh();
                return Unit.INSTANCE;
            }
            default: {
                ((WallpaperViewModel) this.b).startRefresh();
                return Unit.INSTANCE;
            }
        }
    }
}
