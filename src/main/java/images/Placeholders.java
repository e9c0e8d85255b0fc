package images;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.drawables.PlaceholderDrawables;

/** The drawable that image rows show while their picture loads. */
public final class Placeholders {
    private Placeholders() {
    }

    /** The grey cell of the sticker grids, one per caller, so each list can size it as it needs. */
    public static Drawable create(Context context) {
        return PlaceholderDrawables.create(context);
    }
}
