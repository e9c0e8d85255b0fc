package app.drawables;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.calsara.keyboard.R;

/** The grey cell that stands for an image while it loads (the sticker grids' placeholders). */
public final class PlaceholderDrawables {
    private PlaceholderDrawables() {
    }

    public static Drawable create(Context context) {
        return new ColorDrawable(context.getColor(R.color.sticker_placeholder));
    }
}
