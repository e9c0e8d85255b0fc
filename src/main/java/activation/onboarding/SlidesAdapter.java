/*
 * Pager adapter that turns each slide into a full-size vertical RecyclerView of its benefits. The
 * pager gets each page from instantiateItem, matches it back by identity in isViewFromObject, and
 * has destroyItem remove it from the container.
 */
package activation.onboarding;

import androidx.viewpager.widget.PagerAdapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.keyboard.framework.kbconfig.internal.KeyboardActivationConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SlidesAdapter extends PagerAdapter {
    /**
     * Untyped list of KeyboardActivationConfig.Slide. SlideSelectedHandler also indexes into it by
     * pager position.
     */
    public final ArrayList slides;

    public SlidesAdapter(ArrayList slides) {
        this.slides = slides;
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    /** A slide's page: its benefits, one under the other (BenefitsAdapter gives each a third). */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        KeyboardActivationConfig.Slide slide = (KeyboardActivationConfig.Slide) slides.get(position);
        List<KeyboardActivationConfig.Benefit> benefits = slide.getBenefitsList();
        RecyclerView page = new RecyclerView(container.getContext());
        page.setLayoutManager(new LinearLayoutManager(container.getContext()));
        // A slide with null benefits gets an empty list, so it shows an empty page rather than
        // passing null to the adapter.
        page.setAdapter(new BenefitsAdapter(benefits != null ? benefits : Collections.emptyList(), page));
        // The page must be added to the container here, because the pager only keeps the returned
        // object.
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        return view == page;
    }
}
