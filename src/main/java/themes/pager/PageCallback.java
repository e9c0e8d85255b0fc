package themes.pager;

import androidx.viewpager2.widget.ViewPager2;

/** Page changes of the themes pager: each selected or settled page updates the pages' lifecycles. */
public final class PageCallback extends ViewPager2.OnPageChangeCallback {
    public final PagerMediator mediator;

    public PageCallback(PagerMediator mediator) {
        this.mediator = mediator;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mediator.updateLifecycle(false);
    }

    @Override
    public void onPageSelected(int position) {
        mediator.updateLifecycle(false);
    }
}
