package vibes.ui;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Shared factory that builds a new two-column staggered grid manager on each call.
 */
public final class StaggeredLayoutFactory extends mb.l_2 implements lb.a_2 {
    public static final StaggeredLayoutFactory INSTANCE = new StaggeredLayoutFactory(0);

    @Override
    public final Object d() {
        return new StaggeredGridLayoutManager(2);
    }

    public StaggeredLayoutFactory(int i) {
        super(i);
    }
}
