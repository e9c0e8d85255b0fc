/*
 * One-shot layout listener that sets a grid's span count from the height the view has after
 * layout, falling back to a fixed count when that height yields zero.
 */
package app.emoji;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridScrollOnLayout implements View.OnLayoutChangeListener {
    public final int fallbackPosition;
    public final GridLayoutManager layoutManager;
    public final float spanRatio;

    public GridScrollOnLayout(float f, GridLayoutManager gridLayoutManager, int i) {
        this.spanRatio = f;
        this.layoutManager = gridLayoutManager;
        this.fallbackPosition = i;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int i9;
        // Unregistered on the first callback, so later relayouts keep the span count chosen here.
        view.removeOnLayoutChangeListener(this);
        // The height is divided by spanRatio and truncated. For example, 300 px / 48.0 gives 6,
        // while 30 px / 48.0 gives 0 and so uses fallbackPosition.
        int height = (int) (view.getHeight() / this.spanRatio);
        if (height == 0) {
            i9 = this.fallbackPosition;
        } else {
            i9 = height;
        }
        this.layoutManager.setSpanCount(i9);
    }
}
