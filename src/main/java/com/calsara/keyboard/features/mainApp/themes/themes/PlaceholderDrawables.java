package com.calsara.keyboard.features.mainApp.themes.themes;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.calsara.keyboard.features.mainApp.themes.R;

/**
 * The grid's placeholder image: a flat tile in the placeholder colour, shown (pulsing) while a
 * theme's preview loads and in the placeholder rows.
 */
public final class PlaceholderDrawables {
    private PlaceholderDrawables() {
    }

    public static Drawable create(Context context) {
        return new ColorDrawable(context.getColor(R.color.theme_grid_placeholder));
    }
}
