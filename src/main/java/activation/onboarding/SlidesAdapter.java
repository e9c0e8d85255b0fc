package activation.onboarding;

import adapters.BaseRecyclerAdapter;

import java.util.ArrayList;

public final class SlidesAdapter extends BaseRecyclerAdapter {
    /**
     * Indexed by page position; SlideSelectedHandler reads the slide for each selected page from
     * this list.
     */
    public final ArrayList slides;

    public SlidesAdapter(ArrayList slides) {
        this.slides = slides;
    }
}
