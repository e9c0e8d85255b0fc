package images;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** The drawable that image rows show while their picture loads. */
public final class Placeholders {
    private Placeholders() {
    }

    /** A light grey fill, one per caller, so each list can size it as it needs. */
    public static Drawable create(Context context) {
        return new ColorDrawable(Color.rgb(224, 224, 224));
    }
}
