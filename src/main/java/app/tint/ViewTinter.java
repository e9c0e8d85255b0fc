package app.tint;

import android.view.View;

import views.ViewTintKt;

/** Tints a view's background with a colour (a separator line, a bubble). */
public final class ViewTinter {
    private ViewTinter() {
    }

    public static void tint(View view, int color) {
        ViewTintKt.tintBackground(view, color);
    }
}
