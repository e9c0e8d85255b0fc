/*
 * Kotlin no-argument function whose shared INSTANCE builds a new StaggeredGridLayoutManager with
 * two spans, vertical, on each call; VibesView wraps it in lazy, so its layoutManager2 gets one.
 */
package vibes.ui;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredLayoutFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final StaggeredLayoutFactory INSTANCE = new StaggeredLayoutFactory(0);

    @Override
    public final Object invoke() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    public StaggeredLayoutFactory(int i) {
        super(i);
    }
}
